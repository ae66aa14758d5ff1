/*
 * Shows the event list for the signed-in user, keyed by the user id held by SessionManager.
 * EventBusiness returns the cached events synchronously and also takes a callback built from the
 * same ListView, so a later answer can supply or replace the list. Each create also registers the
 * user for push through AcessBusiness.
 */
package br.com.norrorex.makaduevento.sbccv.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.norrorex.makaduevento.sbccv.R;
import br.com.norrorex.makaduevento.sbccv.Util.SessionManager;
import br.com.norrorex.makaduevento.sbccv.adapters.EventAdapter;
import br.com.norrorex.makaduevento.sbccv.business.AcessBusiness;
import br.com.norrorex.makaduevento.sbccv.business.EventBusiness;
import br.com.norrorex.makaduevento.sbccv.model.Event;

import java.util.List;

/**
 * The signed-in user's event list: the cached list at once, then the API's. Tapping an event
 * opens its options.
 */
public class Tab_Main extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_main);
        ListView listView = (ListView) findViewById(R.id.lv_events);
        String userId = new SessionManager(this).getUserId();

        EventBusiness eventBusiness = new EventBusiness(this);
        // Read before loadEvents so the callback knows whether an adapter was already set here.
        // Without a cache, this method sets no adapter.
        boolean hasCache = eventBusiness.hasCache();
        List<Event> cached = eventBusiness.loadEvents(userId, eventBusiness.getCallback(listView, hasCache, userId));
        if (hasCache) {
            listView.setAdapter(new EventAdapter(this, R.layout.row_event, cached, userId));
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(Tab_Main.this, Tab_Options.class);
                // The Event travels as a Serializable under "obj_event", the key that Tab_Options
                // and the screens it opens read.
                i.putExtra("obj_event", (Event) parent.getItemAtPosition(position));
                startActivity(i);
            }
        });

        // Runs on every create, whether or not a cache existed.
        new AcessBusiness().signUpPush(userId, this);
    }
}
