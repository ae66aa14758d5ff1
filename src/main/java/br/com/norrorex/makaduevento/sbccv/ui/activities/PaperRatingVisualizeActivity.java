/*
 * Shows a paper's saved ratings read-only. onCreate reads the paper, user id, event and question
 * set from the intent and builds a PapersBusiness with them. It calls loadCache to get a list of
 * QuestionsSet whose questions carry their answers. For every question in every set it adds a bold
 * title, an input control showing the stored answer, and a divider, in the same layout as the
 * questionnaire screen. The paper's title and main author fill the header.
 */
package br.com.norrorex.makaduevento.sbccv.ui.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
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
import br.com.norrorex.makaduevento.sbccv.model.apiModels.papersRating.Question;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.papersRating.QuestionsSet;
import br.com.norrorex.makaduevento.sbccv.servicesRetrofit.returnAPI.EarthCallback.EarthLog;

import java.util.List;

public class PaperRatingVisualizeActivity extends ActionBarActivity {

    private Paper paper;
    private String userId;
    private Event evt;
    private QuestionsSet questionsSet;
    private LinearLayout linearLayoutContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_rating_visualize);

        Intent i = this.getIntent();
        paper = i.getParcelableExtra("BUND_PAPER");
        userId = i.getStringExtra("BUND_USER_ID");
        evt = (Event)i.getSerializableExtra("obj_event");
        // The QuestionsSet extra is stored, but the questions shown come from loadCache below.
        questionsSet = (QuestionsSet)i.getSerializableExtra("BUND_QUESTION_SET");

        linearLayoutContent = (LinearLayout)findViewById(R.id.ll_questions_content_visualize);

        PapersBusiness pb = new PapersBusiness(this, evt, userId, paper);
        // If the cache returns an empty list, no question views are added and only the header is
        // shown.
        List<QuestionsSet> questionsSets = pb.loadCache();
        this.setUpControllers(questionsSets);

        // set info
        TextView tvTitle = (TextView)findViewById(R.id.tv_paper_rating_title_visualize);
        TextView tvSpeaker = (TextView)findViewById(R.id.tv_paper_rating_speaker_name_visualize);
        tvTitle.setText(paper.title);
        tvSpeaker.setText(paper.main_author);
    }

    /**
     * Walks each set and then each question in it, so questions appear grouped by set in list
     * order.
     */
    public void setUpControllers(List<QuestionsSet> questionSet) {
        for(QuestionsSet qs : questionSet){
            for(Question q : qs.getQuestions()){
                TextView tvQuestion = new TextView(this);
                tvQuestion.setText(q.getValue());
                tvQuestion.setTag("TV" + q.getValue());
                tvQuestion.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvQuestion.setTextSize(14);
                tvQuestion.setTypeface(null, Typeface.BOLD);

                // View
                View view = new View(this);
                view.setBackgroundColor(getResources().getColor(R.color.btn_bg));
                LinearLayout.LayoutParams layoutParamsView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dpToPx(1, this));
                layoutParamsView.setMargins(0, 17, 0, 10);
                view.setLayoutParams(layoutParamsView);

                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llp.setMargins(0, 32, 0, 0); // llp.setMargins(left, top, right, bottom);
                tvQuestion.setLayoutParams(llp);
                this.linearLayoutContent.addView(tvQuestion);

                if(q.getStar()){
                    LinearLayout.LayoutParams llpRatingBar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    RatingBar ratingBarQuestion = new RatingBar(this);
                    ratingBarQuestion.setTag("RB" + q.getValue());
                    ratingBarQuestion.setNumStars(5);
                    ratingBarQuestion.setStepSize(1);
                    // An indicator bar only displays its stars, so the user cannot change the
                    // stored rating.
                    ratingBarQuestion.setIsIndicator(true);
                    // An answer of "4" shows four stars. A null, empty or non-numeric answer makes
                    // parseInt throw NumberFormatException; that is logged, and the bar stays at
                    // zero stars.
                    try{
                        int answerInt = Integer.parseInt(q.getAnswer());
                        ratingBarQuestion.setRating(answerInt);
                    } catch (NumberFormatException nfe){
                        EarthLog.printLogE(nfe.getMessage());
                    }
                    ratingBarQuestion.setLayoutParams(llpRatingBar);
                    this.linearLayoutContent.addView(ratingBarQuestion);
                } else {
                    RadioGroup radioGroupQuestion = new RadioGroup(this);
                    radioGroupQuestion.setTag("RG" + q.getValue());
                    for (String s : q.getChoices()) {
                        RadioButton radioButton = new RadioButton(this);
                        radioButton.setText(s);
                        radioButton.setTextAppearance(this, android.R.style.TextAppearance_Medium);
                        radioButton.setTextColor(getResources().getColor(R.color.colorPrimary));
                        radioButton.setPadding(0, 25, 0, 25);
                        radioGroupQuestion.addView(radioButton);
                        // RadioGroup gives a child an id when it is added, so check must come
                        // after addView. Matching ignores case, so a stored answer "yes" selects a
                        // choice "Yes". A null or empty answer leaves the group unchecked.
                        if(q.getAnswer() != null && !q.getAnswer().isEmpty() && s.equalsIgnoreCase(q.getAnswer())){
                            radioGroupQuestion.check(radioButton.getId());
                        }
                    }
                    this.linearLayoutContent.addView(radioGroupQuestion);
                }
                this.linearLayoutContent.addView(view);
            }
        }
    }
}
