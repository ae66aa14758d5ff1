/*
 * Binds a list of TalkApiModel talks into rows that show a start time, a line with the room and
 * time range, the title and the speakers. No click handling is attached to the rows.
 */
package br.com.norrorex.makaduevento.sbccv.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.norrorex.makaduevento.sbccv.R;
import br.com.norrorex.makaduevento.sbccv.ViewHolder.SpeakerTalksViewHolder;
import br.com.norrorex.makaduevento.sbccv.model.Event;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.TalkApiModel;

import java.util.List;

public class SpeakerTalksAdapter extends RecyclerView.Adapter<SpeakerTalksViewHolder> {

    private List<TalkApiModel> speakerTalks;
    private Event event;

    public SpeakerTalksAdapter(Context context, List<TalkApiModel> speakerTalks, Event event) {
        this.speakerTalks = speakerTalks;
        this.event = event;
    }

    @Override
    public SpeakerTalksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView itself adds the inflated row.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_presentation_item, parent, false);
        SpeakerTalksViewHolder holder = new SpeakerTalksViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(SpeakerTalksViewHolder holder, int position) {
        TalkApiModel item = speakerTalks.get(position);
        // Takes the "HH:mm" part of the date's string form
        String splitedEndDate = item.getEnd_time().toString().substring(11, 16);
        String splitedStartDate = item.getStart_time().toString().substring(11, 16);

        holder.tvTime.setText(splitedStartDate);
        // Room "Sala 2" from 09:30 to 10:15 gives "Sala 2 - 09:30 às 10:15", while tvTime shows
        // only "09:30".
        holder.tvFulltime.setText(item.getRoom() + " - " + splitedStartDate + " às " + splitedEndDate);
        holder.tvTitle.setText(item.getTitle());
        holder.tvSpeakers.setText(item.getSpeakers());
    }

    @Override
    public int getItemCount() {
        return speakerTalks.size();
    }
}
