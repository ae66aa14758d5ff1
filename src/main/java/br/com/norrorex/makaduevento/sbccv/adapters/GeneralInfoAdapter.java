/*
 * Binds each GeneralInfoViewHolderModel to a platform two-line row, with the title in text1 and
 * the description in text2.
 */
package br.com.norrorex.makaduevento.sbccv.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.norrorex.makaduevento.sbccv.ViewHolder.GeneralInfoViewHolder;
import br.com.norrorex.makaduevento.sbccv.model.viewHolderModel.GeneralInfoViewHolderModel;

import java.util.List;

/**
 * Lists an event's general information, each row a title over its text.
 */
public class GeneralInfoAdapter extends RecyclerView.Adapter<GeneralInfoViewHolder> {

    /**
     * Held as passed, not copied: a caller that changes the list must notify the adapter, and a
     * null list fails in getItemCount.
     */
    private List<GeneralInfoViewHolderModel> items;

    public GeneralInfoAdapter(Context context, List<GeneralInfoViewHolderModel> items) {
        this.items = items;
    }

    @Override
    public GeneralInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // simple_list_item_2 provides the text1 and text2 ids that GeneralInfoViewHolder looks up.
        View v = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new GeneralInfoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(GeneralInfoViewHolder holder, int position) {
        GeneralInfoViewHolderModel item = items.get(position);
        // A null title or description shows as empty text.
        holder.tvTitle.setText(item.title);
        holder.tvDescription.setText(item.description);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
