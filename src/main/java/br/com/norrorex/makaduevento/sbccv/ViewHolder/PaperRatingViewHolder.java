/*
 * Caches the speaker name and title TextViews of one paper row, found once per holder so that
 * rebinding does not search the view tree again.
 */
package br.com.norrorex.makaduevento.sbccv.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import br.com.norrorex.makaduevento.sbccv.R;

/**
 * The views of one row that its adapter binds.
 */
public class PaperRatingViewHolder extends RecyclerView.ViewHolder {
    public TextView tvSpeakerName;
    public TextView tvTitle;

    public PaperRatingViewHolder(View itemView) {
        super(itemView);
        tvSpeakerName = (TextView) itemView.findViewById(R.id.tv_speaker_name);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
    }
}
