/*
 * Feeds a RecyclerView grid of option tiles from a list of OptionItemViewHoderModel entries,
 * giving each tile an icon, a caption, an optional notification badge, a fixed icon height and its
 * model's click action. A tile whose model has no background color gets one from a light and dark
 * alternation kept in two adapter fields. The chosen color is written back into the model, so the
 * pattern depends on the order in which models are first bound.
 */
package br.com.norrorex.makaduevento.sbccv.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import br.com.norrorex.makaduevento.sbccv.R;
import br.com.norrorex.makaduevento.sbccv.ViewHolder.OptionItemViewHolder;
import br.com.norrorex.makaduevento.sbccv.model.viewHolderModel.OptionItemViewHoderModel;

import java.util.List;

public class OptionItensAdapter extends RecyclerView.Adapter<OptionItemViewHolder> {

    private Context context;
    private List<OptionItemViewHoderModel> listOptions;
    /**
     * Icon height in pixels, rounded up on every bind, so 47.2 becomes 48.
     */
    private double sizeInPx;
    /**
     * Starts true and toggleColor starts false, so the first uncolored tile is light and then
     * flips toggleColor.
     */
    private boolean shouldToggle = true;
    private boolean toggleColor;

    public OptionItensAdapter(Context c, List<OptionItemViewHoderModel> data, double sizeInPx) {
        this.context = c;
        this.listOptions = data;
        this.sizeInPx = sizeInPx;
    }

    @Override
    public OptionItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option_grid, parent, false);
        OptionItemViewHolder viewHolder = new OptionItemViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(OptionItemViewHolder holder, final int position) {
        OptionItemViewHoderModel item = listOptions.get(position);
        Drawable d;

        // Both branches load the same resource id, and ContextCompat covers devices below Lollipop
        // where Context.getDrawable does not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            d = context.getDrawable(item.getDrawableId());
        } else {
            d = ContextCompat.getDrawable(context, item.getDrawableId());
        }

        // A count of zero or less hides the badge with GONE so it takes no space. The visible
        // branch always sets the text because a recycled holder may still show another tile's
        // count.
        if(item.getNotificationsCount() > 0){
            holder.tvNotificationsCount.setVisibility(View.VISIBLE);
            holder.tvNotificationsCount.setText(String.valueOf(item.getNotificationsCount()));
        }else {
            holder.tvNotificationsCount.setVisibility(View.GONE);
        }

        holder.imageButton.setImageDrawable(d);

        // The width fills the parent and the height is the rounded-up size, set fresh on each
        // bind.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) Math.ceil(sizeInPx));
        holder.imageButton.setLayoutParams(params);

        holder.tvItemOption.setText(item.getDescription());

        handleBackgroundColor(holder, item);

        // Set on every bind, so a recycled holder runs this item's action.
        holder.imageButton.setOnClickListener(item.getClickEvent());

    }

    /**
     * A nonzero backgroundColor is used as a color resource id for the icon, the caption and the
     * container. With zero, toggleColor picks dark or light and shouldToggle lets the flip happen
     * on every second call, so from the start the uncolored binds run light, dark, dark, light,
     * light, dark, dark. Storing the picked id in the model sends later rebinds of that model
     * through the first branch, which keeps its shade and leaves the sequence where it was.
     */
    private void handleBackgroundColor(OptionItemViewHolder holder, OptionItemViewHoderModel item) {
        if (item.getBackgroundColor() != 0) {
            holder.imageButton.setBackgroundColor(context.getResources().getColor(item.getBackgroundColor()));
            holder.tvItemOption.setBackgroundColor(context.getResources().getColor(item.getBackgroundColor()));
            holder.rlBackgroundOption.setBackgroundColor(context.getResources().getColor(item.getBackgroundColor()));
        } else {
            if (toggleColor) {
                holder.imageButton.setBackgroundColor(context.getResources().getColor(R.color.item_options_dark));
                holder.tvItemOption.setBackgroundColor(context.getResources().getColor(R.color.item_options_dark));
                holder.rlBackgroundOption.setBackgroundColor(context.getResources().getColor(R.color.item_options_dark));
                item.setBackgroundColor(R.color.item_options_dark);
            } else {
                holder.imageButton.setBackgroundColor(context.getResources().getColor(R.color.item_options_light));
                holder.tvItemOption.setBackgroundColor(context.getResources().getColor(R.color.item_options_light));
                holder.rlBackgroundOption.setBackgroundColor(context.getResources().getColor(R.color.item_options_light));
                item.setBackgroundColor(R.color.item_options_light);
            }

            if (shouldToggle) {
                toggleColor = !toggleColor;
            }

            shouldToggle = !shouldToggle;
        }
    }

    @Override
    public int getItemCount() {
        return listOptions.size();
    }
}
