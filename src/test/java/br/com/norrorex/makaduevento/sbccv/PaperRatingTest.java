/*
 * Drives the paper-rating screens end to end under Robolectric against the inherited `backend`,
 * checking both what the screens send and what they show. Each test reaches the questionnaire
 * through tapFirstPaper. It then fills rating bars and radio groups, found by view tags made of
 * "RB" or "RG" plus the question text, and presses next step. The answers the backend stored under
 * the key "u1/10" are read back from backend.answers. The first test also reopens the same paper,
 * expecting the choice screen and a visualize screen that shows the stored answers. The other
 * tests cover an incomplete set and a failing request.
 */
package br.com.norrorex.makaduevento.sbccv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;

import br.com.norrorex.makaduevento.sbccv.ui.activities.PaperRatingActivity;
import br.com.norrorex.makaduevento.sbccv.ui.activities.PaperRatingChoiceActivity;
import br.com.norrorex.makaduevento.sbccv.ui.activities.PaperRatingQuestionaryActivity;
import br.com.norrorex.makaduevento.sbccv.ui.activities.PaperRatingVisualizeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class PaperRatingTest extends BackendTest {

    /** Opens the paper list and taps the first paper, which loads its question sets. */
    private Intent tapFirstPaper() throws Exception {
        // The list gets event "1" through forEvent and user "u1" under the extra key BUND_USER_ID.
        // That user id is the one the backend's answer keys use below ("u1/10").
        PaperRatingActivity list = start(PaperRatingActivity.class,
                forEvent(PaperRatingActivity.class, "1").putExtra("BUND_USER_ID", "u1"));
        RecyclerView papers = (RecyclerView) list.findViewById(R.id.rv_papers_rating_list);
        // The list fills asynchronously, so the test waits until both papers are bound as child
        // rows; clicking earlier would find no child at index 0.
        waitFor(() -> papers.getChildCount() == 2);
        papers.getChildAt(0).performClick();
        // The next activity is only started after an asynchronous step, so the test polls for it
        // instead of reading it right after the click.
        waitFor(() -> org.robolectric.Shadows.shadowOf(list).peekNextStartedActivity() != null);
        return nextStarted(list);
    }

    /**
     * The strings must match the question text exactly, because the tags are built from it. option
     * is the child index inside the radio group, and the button is clicked so the group's
     * listeners run. Pressing next step then sends the set.
     */
    private static void answer(Activity questionary, String star, int stars, String choice, int option) {
        View content = questionary.findViewById(R.id.ll_questions_content);
        ((RatingBar) content.findViewWithTag("RB" + star)).setRating(stars);
        ((RadioButton) ((RadioGroup) content.findViewWithTag("RG" + choice)).getChildAt(option)).performClick();
        questionary.findViewById(R.id.btn_next_step).performClick();
    }

    /**
     * getComponent is null for an implicit intent, so this would throw NullPointerException if the
     * app started one.
     */
    private static String opened(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void answeringEverySetEndsTheRatingAndTheAnswersCanBeSeen() throws Exception {
        Intent first = tapFirstPaper();
        // A paper with no answers yet opens the questionnaire directly.
        assertEquals(PaperRatingQuestionaryActivity.class.getName(), opened(first));
        Activity questionary = start(PaperRatingQuestionaryActivity.class, first);
        View content = questionary.findViewById(R.id.ll_questions_content);

        answer(questionary, "Clareza da apresentação", 4, "O tempo foi respeitado?", 0);
        // The second set's rating bar appears in the same container, which shows that the activity
        // swapped in the next set instead of finishing.
        waitFor(() -> content.findViewWithTag("RBRelevância científica") != null);
        assertFalse(questionary.isFinishing());
        answer(questionary, "Relevância científica", 5, "A metodologia é adequada?", 2);
        // Once the last set is complete, the questionnaire finishes and returns to the paper list.
        waitFor(questionary::isFinishing);
        assertEquals(PaperRatingActivity.class.getName(), opened(nextStarted(questionary)));
        // Answers are kept per "user/paper". The rating is stored as its number as a string ("4"),
        // and the radio choice as the option's text: index 2 gave "Parcialmente".
        Map<String, String> stored = backend.answers.get("u1/10");
        assertEquals("4", stored.get("Clareza da apresentação"));
        assertEquals("Parcialmente", stored.get("A metodologia é adequada?"));

        // The same paper, now fully answered, leads to the choice screen instead of the
        // questionnaire.
        Intent again = tapFirstPaper();
        assertEquals(PaperRatingChoiceActivity.class.getName(), opened(again));
        Activity choice = start(PaperRatingChoiceActivity.class, again);
        choice.findViewById(R.id.btn_visualize).performClick();
        Activity visualize = start(PaperRatingVisualizeActivity.class, nextStarted(choice));
        View shown = visualize.findViewById(R.id.ll_questions_content_visualize);
        // The visualize screen uses the same tag scheme in its own container, and must show
        // exactly 4 (delta 0).
        assertEquals(4f, ((RatingBar) shown.findViewWithTag("RBClareza da apresentação")).getRating(), 0f);
        RadioGroup method = (RadioGroup) shown.findViewWithTag("RGA metodologia é adequada?");
        // Index 2 must be checked and index 0 not, matching the answer given above.
        assertTrue(((RadioButton) method.getChildAt(2)).isChecked());
        assertFalse(((RadioButton) method.getChildAt(0)).isChecked());
    }

    @Test
    public void anIncompleteSetEndsTheRatingAtOnce() throws Exception {
        Activity questionary = start(PaperRatingQuestionaryActivity.class, tapFirstPaper());
        View content = questionary.findViewById(R.id.ll_questions_content);
        ((RatingBar) content.findViewWithTag("RBClareza da apresentação")).setRating(3);
        // Only the rating is set and the radio question is left blank, so the set is incomplete.
        questionary.findViewById(R.id.btn_next_step).performClick();

        waitFor(questionary::isFinishing);
        assertEquals(PaperRatingActivity.class.getName(), opened(nextStarted(questionary)));
        // Even though the set is incomplete, the rating that was given is stored as "3".
        assertEquals("3", backend.answers.get("u1/10").get("Clareza da apresentação"));
    }

    @Test
    public void anErrorAnswerKeepsTheSetToSendAgain() throws Exception {
        Activity questionary = start(PaperRatingQuestionaryActivity.class, tapFirstPaper());
        // The question sets are loaded from this same path, so it is marked failing only after the
        // questionnaire has started. That way only the posting of answers fails.
        backend.failing.add("/papers/10/evaluation/u1");
        answer(questionary, "Clareza da apresentação", 4, "O tempo foi respeitado?", 0);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The failure shows the app's default error text, and the screen stays open with the set
        // still on it.
        assertEquals(context.getString(R.string.str_api_default_error_message), ShadowToast.getTextOfLatestToast());
        assertFalse(questionary.isFinishing());

        backend.failing.clear();
        // next step is pressed without answering again, so the kept answers are sent and the
        // screen moves on to the second set.
        questionary.findViewById(R.id.btn_next_step).performClick();
        View content = questionary.findViewById(R.id.ll_questions_content);
        waitFor(() -> content.findViewWithTag("RBRelevância científica") != null);
    }
}
