/*
 * Caches a speaker row's name text and its root view; the root is typed as View so it can take
 * listeners or styling without a cast.
 */
package br.com.norrorex.makaduevento.sbccv.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import br.com.norrorex.makaduevento.sbccv.R;

/**
 * The views of one row that its adapter binds.
 */
public class SpeakerViewHolder extends RecyclerView.ViewHolder {
    public TextView tvSpeakerName;
    public View rvRoot;

    public SpeakerViewHolder(View itemView) {
        super(itemView);
        tvSpeakerName = (TextView) itemView.findViewById(R.id.tv_speaker_name);
        rvRoot = itemView.findViewById(R.id.rv_root);
    }
}
