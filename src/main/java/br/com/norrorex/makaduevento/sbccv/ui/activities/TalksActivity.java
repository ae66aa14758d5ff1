/*
 * Shows an event's talks in an ExpandableListView with one group per day. The cache is checked
 * first; when it exists, the adapter is set and filled synchronously from it. In both cases
 * loadTalks then runs with a callback that holds the list, the event id, the cache flag and the
 * same adapter. Every create also starts BackgroundServiceUpdateTalk with the event id under "id".
 */
package br.com.norrorex.makaduevento.sbccv.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.ExpandableListView;

import br.com.norrorex.makaduevento.sbccv.R;
import br.com.norrorex.makaduevento.sbccv.adapters.TalkExpandableAdapter;
import br.com.norrorex.makaduevento.sbccv.business.TalkBusiness;
import br.com.norrorex.makaduevento.sbccv.model.Event;
import br.com.norrorex.makaduevento.sbccv.model.Talk;
import br.com.norrorex.makaduevento.sbccv.services.BackgroundServiceUpdateTalk;

import java.util.ArrayList;

/**
 * An event's talks grouped by day: the cached ones at once, then the API's. Also starts the
 * service that refreshes the stored talks.
 */
public class TalksActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talks);
        Event event = (Event) getIntent().getSerializableExtra("obj_event");
        ExpandableListView elvTalks = (ExpandableListView) findViewById(R.id.elv_talks);
        TalkExpandableAdapter adapter = new TalkExpandableAdapter(this);
        TalkBusiness talkBusiness = new TalkBusiness(this);

        boolean hasCache = talkBusiness.hasCache(event.id);
        if (hasCache) {
            elvTalks.setAdapter(adapter);
            // With a null callback, loadTalks returns the cached talks directly. They are copied
            // into a new ArrayList before setUpAdapter receives them.
            talkBusiness.setUpAdapter(this, new ArrayList<Talk>(talkBusiness.loadTalks(event.id, null)), adapter);
        }
        // hasCache tells the callback whether an adapter has already been set above.
        talkBusiness.loadTalks(event.id, talkBusiness.getCallback(elvTalks, event.id, hasCache, adapter));

        Intent service = new Intent(this, BackgroundServiceUpdateTalk.class);
        service.putExtra("id", event.id);
        startService(service);
    }
}
