/*
 * Caches the icon button, badge count text, option label and background layout of one option tile,
 * looked up once when the holder is made.
 */
package br.com.norrorex.makaduevento.sbccv.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.norrorex.makaduevento.sbccv.R;

/**
 * The views of one row that its adapter binds.
 */
public class OptionItemViewHolder extends RecyclerView.ViewHolder {
    public ImageButton imageButton;
    public TextView tvNotificationsCount;
    public TextView tvItemOption;
    public RelativeLayout rlBackgroundOption;

    public OptionItemViewHolder(View itemView) {
        super(itemView);
        // Each cast needs the inflated layout to use that widget type under the id, and an id
        // missing from the layout leaves its field null.
        imageButton = (ImageButton) itemView.findViewById(R.id.ib_option);
        tvNotificationsCount = (TextView) itemView.findViewById(R.id.tv_notifications_count);
        tvItemOption = (TextView) itemView.findViewById(R.id.tv_item_option);
        rlBackgroundOption = (RelativeLayout) itemView.findViewById(R.id.rl_background_option);
    }
}
