/*
 * Shows programme rows that expand and collapse. Tapping a row's card toggles its nested sub-list
 * between VISIBLE and GONE and swaps the plus icon for a minus icon. Which rows are open is kept
 * in a SparseBooleanArray keyed by adapter position, which both the bind step and the click
 * listener read and write, so a recycled holder shows the right state. The state belongs to a
 * position, not to a model.
 */
package br.com.norrorex.makaduevento.sbccv.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.norrorex.makaduevento.sbccv.R;
import br.com.norrorex.makaduevento.sbccv.ViewHolder.PresentationViewHolder;
import br.com.norrorex.makaduevento.sbccv.model.viewHolderModel.PresentationViewHolderModel;

import java.util.List;

public class ProgramationAdapter extends RecyclerView.Adapter<PresentationViewHolder> {

    private Context context;
    private List<PresentationViewHolderModel> listPresentationViewHolderModel;
    /**
     * Holds true only for open positions. A collapsed position is removed rather than stored as
     * false, and get on a missing key returns false.
     */
    private SparseBooleanArray selectedItens;

    public ProgramationAdapter(Context c, List<PresentationViewHolderModel> data) {
        this.context = c;
        this.listPresentationViewHolderModel = data;
        selectedItens = new SparseBooleanArray();
    }

    @Override
    public PresentationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. The parent is still
        // passed so the layout's root params resolve.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_presentations, parent, false);
        PresentationViewHolder viewHolder = new PresentationViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final PresentationViewHolder holder, final int position) {

        // For a null entry the whole bind is skipped, so none of the holder's views and no
        // listener are set for that position.
        final PresentationViewHolderModel item = listPresentationViewHolderModel.get(position);
        final Drawable d;
        if (item != null) {
            // On bind, the plus or minus icon and the sub-list's visibility follow the stored state,
            // so a recycled holder shows this row's state. A click flips it.
            if (selectedItens.get(position)) {
                holder.rvProgramationSubItens.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    d = context.getDrawable(R.drawable.img_btn_minus);
                } else {
                    d = ContextCompat.getDrawable(context, R.drawable.img_btn_minus);
                }
                selectedItens.put(position, true);
            } else {
                holder.rvProgramationSubItens.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    d = context.getDrawable(R.drawable.img_btn_plus);
                } else {
                    d = ContextCompat.getDrawable(context, R.drawable.img_btn_plus);
                }
                selectedItens.delete(position);
            }

            // The date text is set only when present, so a null date leaves the label as it was.
            if (item.getProgramationItemDate() != null) {
                holder.tvDateProgramationItem.setText(item.getProgramationItemDate());
            }
            holder.ivTogglePresentation.setImageDrawable(d);

            // The listener captures this bind's position and holder, and each bind sets a new one,
            // so a recycled holder toggles the position it now shows. For example, a tap on
            // collapsed position 3 shows the sub-list, sets the minus icon and puts 3 as true. A
            // second tap hides the sub-list, restores the plus icon and deletes key 3.
            holder.cardViewProgramationItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedItens.get(position)) {
                        holder.rvProgramationSubItens.setVisibility(View.GONE);
                        Drawable drawable;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            drawable = context.getDrawable(R.drawable.img_btn_plus);
                        } else {
                            drawable = ContextCompat.getDrawable(context, R.drawable.img_btn_plus);
                        }
                        holder.ivTogglePresentation.setImageDrawable(drawable);
                        selectedItens.delete(position);
                    } else {
                        holder.rvProgramationSubItens.setVisibility(View.VISIBLE);
                        Drawable drawable;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            drawable = context.getDrawable(R.drawable.img_btn_minus);
                        } else {
                            drawable = ContextCompat.getDrawable(context, R.drawable.img_btn_minus);
                        }
                        holder.ivTogglePresentation.setImageDrawable(drawable);
                        selectedItens.put(position, true);
                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return listPresentationViewHolderModel.size();
    }
}
