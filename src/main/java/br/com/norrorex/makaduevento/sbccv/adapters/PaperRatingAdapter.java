/*
 * Lists papers in a RecyclerView, one row per Paper showing its main author and a "reference -
 * title" line, and turns a tap on a row into a load of that paper's questions. In this class the
 * userId and Event given to the constructor are used only to build the PapersBusiness created on
 * each tap.
 */
package br.com.norrorex.makaduevento.sbccv.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.norrorex.makaduevento.sbccv.R;
import br.com.norrorex.makaduevento.sbccv.ViewHolder.PaperRatingViewHolder;
import br.com.norrorex.makaduevento.sbccv.business.PapersBusiness;
import br.com.norrorex.makaduevento.sbccv.model.Event;
import br.com.norrorex.makaduevento.sbccv.model.Paper;

import java.util.List;

public class PaperRatingAdapter extends RecyclerView.Adapter<PaperRatingViewHolder> {
    private List<Paper> papers;
    private Context context;
    private String userId;
    private Event event;

    public PaperRatingAdapter(Context context, List<Paper> papers, String userId, Event event) {
        this.papers = papers;
        this.context = context;
        this.userId = userId;
        this.event = event;
    }

    @Override
    public PaperRatingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_paper_rating, parent, false);
        PaperRatingViewHolder viewHolder = new PaperRatingViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PaperRatingViewHolder holder, final int position) {
        final Paper paperRating = papers.get(position);
        holder.tvSpeakerName.setText(paperRating.main_author);
        // For reference "A12" and title "Cardiac" the line reads "A12 - Cardiac", and %s prints a
        // null field as "null".
        holder.tvTitle.setText(String.format("%s - %s", paperRating.reference, paperRating.title));

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new PapersBusiness from the paper captured for this row and
                // asks it to load that same paper's questions.
                PapersBusiness papersBusiness = new PapersBusiness(context, event, userId, paperRating);
                papersBusiness.loadPaperQuestions(paperRating);
            }
        };
        holder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return papers.size();
    }
}
