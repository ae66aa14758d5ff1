/*
 * Builds a questionnaire form for one paper and sends the user's answers through PapersBusiness.
 * onCreate reads the paper, user id, event and first QuestionsSet from the intent and renders that
 * set with setCurrentSet. For each question it adds a title, then a five-star RatingBar or a
 * RadioGroup of choices, then a divider. Listeners on the star bars and radio groups write into
 * the shared Answer as the user changes them. The next-step button calls keepAnswer, which hands
 * the Answer, this activity and the set counter to PapersBusiness.answerQuestionSet.
 */
package br.com.norrorex.makaduevento.sbccv.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import br.com.norrorex.makaduevento.sbccv.R;
import br.com.norrorex.makaduevento.sbccv.Util.Util;
import br.com.norrorex.makaduevento.sbccv.business.PapersBusiness;
import br.com.norrorex.makaduevento.sbccv.model.Event;
import br.com.norrorex.makaduevento.sbccv.model.Paper;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.papersRating.Answer;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.papersRating.Question;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.papersRating.QuestionsSet;

public class PaperRatingQuestionaryActivity extends ActionBarActivity {

    private Paper paper;
    private String userId;
    private Event evt;
    private QuestionsSet questionsSet;
    private LinearLayout linearLayoutContent;
    private Button btnNextStep;
    private Answer answer;
    /**
     * Counts how many question sets have been shown. It starts at 0, becomes 1 for the first set,
     * and keepAnswer uses it to flag a renewed rating.
     */
    private int currentSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_rating_questionary);

        linearLayoutContent = (LinearLayout)findViewById(R.id.ll_questions_content);
        btnNextStep = (Button)findViewById(R.id.btn_next_step);
        answer = new Answer();

        Intent i = this.getIntent();
        paper = i.getParcelableExtra("BUND_PAPER");
        userId = i.getStringExtra("BUND_USER_ID");
        evt = (Event)i.getSerializableExtra("obj_event");
        questionsSet = (QuestionsSet)i.getSerializableExtra("BUND_QUESTION_SET");

        TextView tvTitle = (TextView)findViewById(R.id.tv_paper_rating_title_questionary);
        TextView tvSpeaker = (TextView)findViewById(R.id.tv_paper_rating_speaker_name_questionary);

        tvTitle.setText(paper.title);
        tvSpeaker.setText(paper.main_author);

        // setCurrentSet raises currentSet from 0 to 1, and the next line sets it to 1 again. A
        // later setCurrentSet call makes it 2, so only answers to the first set are sent with
        // renew true.
        setCurrentSet(questionsSet);
        currentSet = 1;

        setBtnNextStepEvent();
    }

    private void setBtnNextStepEvent() {
        btnNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keepAnswer();
            }
        });
    }

    /**
     * Each tap sends whatever the Answer holds at that moment. Questions the user never touched
     * have no entry, because entries are added only by the change listeners.
     */
    public void keepAnswer(){
        answer.setRenew(currentSet == 1);
        PapersBusiness pb = new PapersBusiness(this, evt, userId, paper);
        // The activity itself is passed in, so answerQuestionSet can call back into public methods
        // here such as setCurrentSet.
        pb.answerQuestionSet(answer, this, currentSet);
    }

    /**
     * Clears the old controls and starts an empty Answer before building the new set. Otherwise
     * answers from the previous set would be sent with the next one.
     */
    public void setCurrentSet(QuestionsSet questionSet) {
        linearLayoutContent.removeAllViews();
        answer = new Answer();
        currentSet++;
        this.setUpControllers(questionSet);
    }

    /**
     * Every question adds three views in order: its bold title, its input control, then a 1dp
     * divider. The divider is created first but added last.
     */
    public void setUpControllers(QuestionsSet questionSet) {
        for(Question q : questionSet.getQuestions()){
            TextView tvQuestion = new TextView(this);
            tvQuestion.setText(q.getValue());
            // Tags are built from the question text, so two questions with the same text would get
            // the same tags.
            tvQuestion.setTag("TV" + q.getValue());
            tvQuestion.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            tvQuestion.setTextSize(14);
            tvQuestion.setTypeface(null, Typeface.BOLD);

            // View
            View view = new View(this);
            view.setBackgroundColor(getResources().getColor(R.color.btn_bg));
            LinearLayout.LayoutParams layoutParamsView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dpToPx(1, this));
            // These margins and the ones below are raw pixels, while the divider height goes
            // through dpToPx.
            layoutParamsView.setMargins(0, 17, 0, 10);
            view.setLayoutParams(layoutParamsView);

            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            llp.setMargins(0, 32, 0, 0); // llp.setMargins(left, top, right, bottom);
            tvQuestion.setLayoutParams(llp);
            this.linearLayoutContent.addView(tvQuestion);

            if(q.getStar()){
                LinearLayout.LayoutParams llpRatingBar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                final RatingBar ratingBarQuestion = new RatingBar(this);
                ratingBarQuestion.setTag("RB" + q.getValue());
                // A step of 1 keeps the rating whole (0 to 5), so the float reaches addAnswer as
                // an exact int, for example 4.0 becomes 4.
                ratingBarQuestion.setNumStars(5);
                ratingBarQuestion.setStepSize(1);
                ratingBarQuestion.setRating(0);
                ratingBarQuestion.setLayoutParams(llpRatingBar);
                ratingBarQuestion.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                        // Each change records the current rating under the question text. The
                        // initial setRating(0) happens before the listener is attached, so it
                        // records nothing.
                        answer.addAnswer(q.getValue(), (int)rating);
                    }
                });
                this.linearLayoutContent.addView(ratingBarQuestion);
            } else {
                final RadioGroup radioGroupQuestion = new RadioGroup(this);
                radioGroupQuestion.setTag("RG" + q.getValue());
                for (final String s : q.getChoices()) {
                    RadioButton radioButton = new RadioButton(this);
                    radioButton.setText(s);
                    radioButton.setTextAppearance(this, android.R.style.TextAppearance_Medium);
                    radioButton.setTextColor(getResources().getColor(R.color.colorPrimary));
                    radioButton.setPadding(0, 25, 0, 25);
                    radioButton.setBackgroundColor(Color.TRANSPARENT);
                    radioGroupQuestion.addView(radioButton);
                }
                radioGroupQuestion.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                        // The checked id leads to the checked button, and its text becomes the
                        // stored answer. Choices are therefore saved by their label, not by their
                        // position.
                        int id = group.getCheckedRadioButtonId();
                        View radioButton = group.findViewById(id);
                        int radioId = group.indexOfChild(radioButton);
                        RadioButton btn = (RadioButton) group.getChildAt(radioId);
                        String selection = (String) btn.getText();
                        answer.addAnswer(q.getValue(), selection);
                    }
                });
                this.linearLayoutContent.addView(radioGroupQuestion);
            }
            // The divider closes each question block.
            this.linearLayoutContent.addView(view);
        }
    }
}
