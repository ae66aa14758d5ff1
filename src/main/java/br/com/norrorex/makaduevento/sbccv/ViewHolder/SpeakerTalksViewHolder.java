/*
 * Caches the four TextViews of one talk row of a speaker (a time, a full time, the title and the
 * speakers), found once when the holder is created so that binding only sets text.
 */
package br.com.norrorex.makaduevento.sbccv.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import br.com.norrorex.makaduevento.sbccv.R;

/**
 * The views of one row that its adapter binds.
 */
public class SpeakerTalksViewHolder extends RecyclerView.ViewHolder {
    public TextView tvTime;
    public TextView tvFulltime;
    public TextView tvTitle;
    public TextView tvSpeakers;

    public SpeakerTalksViewHolder(View itemView) {
        super(itemView);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvFulltime = (TextView) itemView.findViewById(R.id.tv_fulltime);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvSpeakers = (TextView) itemView.findViewById(R.id.tv_speakers);
    }
}
