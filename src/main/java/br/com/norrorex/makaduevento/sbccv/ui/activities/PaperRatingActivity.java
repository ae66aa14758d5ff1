/*
 * Lists the papers of one event that a user can rate. onCreate reads the Event from "obj_event"
 * and the user id from "BUND_USER_ID". It gives the RecyclerView a vertical linear layout with
 * divider lines. Then PapersBusiness.loadPapers fills the list.
 */
package br.com.norrorex.makaduevento.sbccv.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import br.com.norrorex.makaduevento.sbccv.R;
import br.com.norrorex.makaduevento.sbccv.business.PapersBusiness;
import br.com.norrorex.makaduevento.sbccv.model.Event;
import br.com.norrorex.makaduevento.sbccv.ui.CustomControls.DividerItemDecoration;

public class PaperRatingActivity extends ActionBarActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_papers_rating);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_papers_rating_list);

        // pega o evento e o usuario da intent
        Intent i = this.getIntent();
        Event event = (Event)i.getSerializableExtra("obj_event");
        String userId = i.getStringExtra("BUND_USER_ID");

        // Setando layout manager e itemDecoration
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        // Load papers to rate
        PapersBusiness papersBusiness = new PapersBusiness(this, event, userId, null);
        papersBusiness.loadPapers(recyclerView);
    }
}
