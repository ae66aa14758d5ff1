/*
 * Lists speakers by name and, when one is tapped, opens SpeakerActivity with that speaker and the
 * adapter's Event as intent extras.
 */
package br.com.norrorex.makaduevento.sbccv.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.norrorex.makaduevento.sbccv.R;
import br.com.norrorex.makaduevento.sbccv.ViewHolder.SpeakerViewHolder;
import br.com.norrorex.makaduevento.sbccv.model.Event;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.SpeakerApiModel;
import br.com.norrorex.makaduevento.sbccv.ui.activities.SpeakerActivity;

import java.util.List;

public class SpeakerAdapter extends RecyclerView.Adapter<SpeakerViewHolder> {
    private List<SpeakerApiModel> speakers;
    private Context context;
    private Event event;

    public SpeakerAdapter(Context context, List<SpeakerApiModel> speakers, Event event) {
        this.speakers = speakers;
        this.context = context;
        this.event = event;
    }

    @Override
    public SpeakerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_speaker_new_gui, parent, false);
        SpeakerViewHolder viewHolder = new SpeakerViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SpeakerViewHolder holder, final int position) {
        final SpeakerApiModel speaker = speakers.get(position);
        holder.tvSpeakerName.setText(speaker.getName());

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra keys "EXTRA_TALK" and "obj_event" must match what SpeakerActivity
                // reads. Because putExtra accepts these objects, SpeakerApiModel and Event are
                // Serializable or Parcelable.
                Intent i = new Intent(context, SpeakerActivity.class);
                i.putExtra("EXTRA_TALK", speaker);
                i.putExtra("obj_event", event);
                // No FLAG_ACTIVITY_NEW_TASK is set, so the context given to the constructor should
                // be an Activity, since Android needs that flag to start an activity from any
                // other context.
                context.startActivity(i);
            }
        };
        // Taps are taken on holder.rvRoot. Each bind replaces the recycled listener with one that
        // holds this row's speaker.
        holder.rvRoot.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return speakers.size();
    }
}
