/*
 * Caches one date group's header text, toggle icon, card and nested RecyclerView, so that a bound
 * row can show its sub items in its own list.
 */
package br.com.norrorex.makaduevento.sbccv.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.norrorex.makaduevento.sbccv.R;

/**
 * The views of one row that its adapter binds.
 */
public class PresentationViewHolder extends RecyclerView.ViewHolder {
    public TextView tvDateProgramationItem;
    public ImageView ivTogglePresentation;
    public View cardViewProgramationItem;
    public RecyclerView rvProgramationSubItens;

    public PresentationViewHolder(View itemView) {
        super(itemView);
        tvDateProgramationItem = (TextView) itemView.findViewById(R.id.tv_date_programation_item);
        ivTogglePresentation = (ImageView) itemView.findViewById(R.id.iv_toggle_presentation);
        // Kept as a plain View, so any view class under this id fits without a cast.
        cardViewProgramationItem = itemView.findViewById(R.id.card_view_programation_item);
        rvProgramationSubItens = (RecyclerView) itemView.findViewById(R.id.rv_programation_sub_itens);
    }
}
