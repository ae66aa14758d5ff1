/*
 * Holds the two TextViews of the platform's two-line list row, found once by their ids text1 and
 * text2 so that GeneralInfoAdapter's binding avoids repeated lookups.
 */
package br.com.norrorex.makaduevento.sbccv.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * The views of one row that its adapter binds.
 */
public class GeneralInfoViewHolder extends RecyclerView.ViewHolder {
    public TextView tvTitle;
    public TextView tvDescription;

    public GeneralInfoViewHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(android.R.id.text1);
        tvDescription = (TextView) itemView.findViewById(android.R.id.text2);
    }
}
