/*
 * Shows each event of the list as a name with a favorite check box. A click stores the new state
 * on the event and asks EventBusiness to handle it for the user given at construction; the list
 * that call returns then replaces the rows.
 */
package br.com.norrorex.makaduevento.sbccv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import br.com.norrorex.makaduevento.sbccv.R;
import br.com.norrorex.makaduevento.sbccv.business.EventBusiness;
import br.com.norrorex.makaduevento.sbccv.model.Event;

import java.util.List;

/**
 * Lists events by name. The check box of a row toggles its favorite and the rows are replaced by
 * the re-read, sorted list, when one is cached.
 */
public class EventAdapter extends ArrayAdapter<Event> {

    private int resource;
    private String userId;

    public EventAdapter(Context context, int resource, List<Event> events, String userId) {
        super(context, resource, events);
        this.resource = resource;
        this.userId = userId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list offers one, so every view in it must be reset
        // below.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        final Event event = getItem(position);

        ((TextView) row.findViewById(R.id.tv_event_name)).setText(event.getName());
        CheckBox cbFavorite = (CheckBox) row.findViewById(R.id.cb_favorite);
        cbFavorite.setChecked(event.isFavorite());
        // A fresh listener is set on every bind, because a recycled row would otherwise act on the
        // event it showed before.
        cbFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox flips its own state before onClick runs, so isChecked() here is
                // already the new value.
                event.setFavorite(((CheckBox) v).isChecked());
                List<Event> events = new EventBusiness(getContext()).toggleFavorite(event, userId);
                if (events != null) {
                    // clear and addAll each notify the list by default, so the rows redraw in the
                    // returned order.
                    clear();
                    addAll(events);
                }
            }
        });
        return row;
    }
}
