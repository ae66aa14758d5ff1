/*
 * Shows one paper's title and main author with two buttons. One button opens
 * PaperRatingVisualizeActivity and the other opens PaperRatingQuestionaryActivity. onCreate reads
 * the paper, user id, event and question set from the intent, and both buttons pass those four
 * values on under the same extra keys.
 */
package br.com.norrorex.makaduevento.sbccv.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.norrorex.makaduevento.sbccv.R;
import br.com.norrorex.makaduevento.sbccv.model.Event;
import br.com.norrorex.makaduevento.sbccv.model.Paper;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.papersRating.QuestionsSet;

public class PaperRatingChoiceActivity extends ActionBarActivity {

    /**
     * These fields hold the intent extras so the click listeners can forward them unchanged.
     */
    private Paper paper;
    private Context c;
    private String userId;
    private Button btnRedo;
    private Button btnVisualize;
    private Event evt;
    private QuestionsSet questionsSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_rating_choice);
        // Inside the anonymous listeners `this` is the listener, so this Context reference is what
        // lets them build Intents.
        c = this;
        Intent i = this.getIntent();
        paper = i.getParcelableExtra("BUND_PAPER");
        userId = i.getStringExtra("BUND_USER_ID");
        evt = (Event)i.getSerializableExtra("obj_event");
        questionsSet = (QuestionsSet)i.getSerializableExtra("BUND_QUESTION_SET");

        btnRedo = (Button) findViewById(R.id.btn_redo);
        btnVisualize = (Button) findViewById(R.id.btn_visualize);

        // Both buttons must be looked up first, because these setters attach listeners to them and
        // would fail on null fields.
        setReDoButton();
        setVisualize();

        TextView tvTitle = (TextView)findViewById(R.id.tv_paper_rating_title_choice);
        TextView tvSpeaker = (TextView)findViewById(R.id.tv_paper_rating_speaker_name_choice);


        tvTitle.setText(paper.title);
        tvSpeaker.setText(paper.main_author);
    }

    private void setVisualize() {
        btnVisualize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(c, PaperRatingVisualizeActivity.class);
                i.putExtra("BUND_PAPER", paper);
                i.putExtra("obj_event", evt);
                i.putExtra("BUND_USER_ID", userId);
                i.putExtra("BUND_QUESTION_SET", questionsSet);
                startActivity(i);
            }
        });
    }

    private void setReDoButton() {
        btnRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra keys must match the ones the target activity reads in its own
                // onCreate.
                Intent i = new Intent(c, PaperRatingQuestionaryActivity.class);
                i.putExtra("BUND_PAPER", paper);
                i.putExtra("obj_event", evt);
                i.putExtra("BUND_USER_ID", userId);
                i.putExtra("BUND_QUESTION_SET", questionsSet);
                startActivity(i);
            }
        });
    }
}
