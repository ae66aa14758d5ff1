/*
 * Lists an event's speakers in a vertical RecyclerView with dividers, using the activity_list
 * layout. SpeakersBusiness gets the whole Event and the list, and fills it. Tapping a row starts
 * SpeakerActivity, as EventOptionsTest exercises.
 */
package br.com.norrorex.makaduevento.sbccv.ui.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import br.com.norrorex.makaduevento.sbccv.R;
import br.com.norrorex.makaduevento.sbccv.business.SpeakersBusiness;
import br.com.norrorex.makaduevento.sbccv.model.Event;
import br.com.norrorex.makaduevento.sbccv.ui.CustomControls.DividerItemDecoration;

/**
 * An event's speakers; tapping one opens SpeakerActivity.
 */
public class SpeakersActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        Event event = (Event) getIntent().getSerializableExtra("obj_event");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // Results are cached per event. CachedContentTest shows two events kept apart, and a list
        // filled from the cache once the backend is stopped.
        new SpeakersBusiness(this, event).loadSpeakers(recyclerView);
    }
}
