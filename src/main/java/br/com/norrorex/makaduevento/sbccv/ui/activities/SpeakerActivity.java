/*
 * Shows one speaker's name, about text and talks. The speaker arrives under "EXTRA_TALK" and must
 * be present, since its fields are read at once. The event arrives under "obj_event" and is passed
 * to SpeakerTalksAdapter with the speaker's talks; EventOptionsTest reads a start time and a
 * room-and-time line from each talk row.
 */
package br.com.norrorex.makaduevento.sbccv.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import br.com.norrorex.makaduevento.sbccv.R;
import br.com.norrorex.makaduevento.sbccv.adapters.SpeakerTalksAdapter;
import br.com.norrorex.makaduevento.sbccv.model.Event;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.SpeakerApiModel;

/**
 * One speaker, under "EXTRA_TALK", and their talks.
 */
public class SpeakerActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speaker);
        Intent i = getIntent();
        SpeakerApiModel speaker = (SpeakerApiModel) i.getSerializableExtra("EXTRA_TALK");
        Event event = (Event) i.getSerializableExtra("obj_event");

        ((TextView) findViewById(R.id.tv_speaker_name)).setText(speaker.getName());
        ((TextView) findViewById(R.id.tv_speaker_about)).setText(speaker.about);
        RecyclerView rvTalks = (RecyclerView) findViewById(R.id.rv_speaker_talks);
        rvTalks.setLayoutManager(new LinearLayoutManager(this));
        // The talks list has no divider, unlike the speakers list that opens this screen.
        rvTalks.setAdapter(new SpeakerTalksAdapter(this, speaker.getTalks(), event));
    }
}
