/*
 * Drives the event options screen, and the screens it opens, against the backend. Tiles are looked
 * up by adapter position and clicked through their image button. The intent each click sends is
 * used to start the next screen, so extras flow exactly as in the app. Asynchronous answers are
 * awaited with waitFor, and peekNextStartedActivity is used when an intent must be checked without
 * removing it.
 */
package br.com.norrorex.makaduevento.sbccv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.norrorex.makaduevento.sbccv.Util.SessionManager;
import br.com.norrorex.makaduevento.sbccv.ViewHolder.OptionItemViewHolder;
import br.com.norrorex.makaduevento.sbccv.adapters.OptionItensAdapter;
import br.com.norrorex.makaduevento.sbccv.adapters.TalkExpandableAdapter;
import br.com.norrorex.makaduevento.sbccv.services.BackgroundServiceUpdateTalk;
import br.com.norrorex.makaduevento.sbccv.ui.Tab_Options;
import br.com.norrorex.makaduevento.sbccv.ui.activities.GeneralInfoActivity;
import br.com.norrorex.makaduevento.sbccv.ui.activities.PDFCachingViewerActivity;
import br.com.norrorex.makaduevento.sbccv.ui.activities.PaperRatingActivity;
import br.com.norrorex.makaduevento.sbccv.ui.activities.SpeakerActivity;
import br.com.norrorex.makaduevento.sbccv.ui.activities.SpeakersActivity;
import br.com.norrorex.makaduevento.sbccv.ui.activities.TalksActivity;
import br.com.norrorex.makaduevento.sbccv.ui.fragments.InteractiveListFragment;
import br.com.norrorex.makaduevento.sbccv.ui.fragments.RestInteractiveScreenFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Positions used: 0 talks, 1 speakers, 2 general info, 3 notices, 4 interactive, 5 journal, 6
 * paper rating, matching the order in Tab_Options.onCreate.
 */
public class EventOptionsTest extends BackendTest {

    /**
     * Starts the options screen for the given event id through its full lifecycle.
     */
    private Tab_Options options(String eventId) {
        return start(Tab_Options.class, forEvent(Tab_Options.class, eventId));
    }

    private static OptionItemViewHolder option(Tab_Options options, int position) {
        RecyclerView grid = (RecyclerView) options.findViewById(R.id.rv_options);
        // Returns the holder at that adapter position in the options grid.
        return (OptionItemViewHolder) grid.findViewHolderForAdapterPosition(position);
    }

    /** Taps an option and returns the screen it opens, started with the intent it sent. */
    private <T extends android.app.Activity> T open(Tab_Options options, int position, Class<T> screen) {
        // Starting the screen with the clicked intent, rather than a new one, checks that the
        // extras Tab_Options sets are enough for it.
        option(options, position).imageButton.performClick();
        Intent intent = nextStarted(options);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /**
     * Waits first for the adapter to hold the expected count and then for the rows to be laid out,
     * since children appear only after a layout pass.
     */
    private static RecyclerView filledList(android.app.Activity screen, int id, int rows) throws Exception {
        RecyclerView list = (RecyclerView) screen.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        waitFor(() -> list.getChildCount() == rows);
        return list;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void optionsGridFitsItsWidthAndCountsUnseenNotices() throws Exception {
        Tab_Options options = options("1");
        RecyclerView grid = (RecyclerView) options.findViewById(R.id.rv_options);
        // Expects seven tiles, and a span count equal to the grid width over 120dp in pixels. For
        // example, 1080px at density 3 gives 1080 / 360 = 3 columns.
        assertEquals(7, grid.getAdapter().getItemCount());
        assertEquals(grid.getWidth() / (int) (120 * options.getResources().getDisplayMetrics().density),
                ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        TextView badge = option(options, 3).tvNotificationsCount;
        // The badge shows "2" only after the notice download answers, so the test waits for it.
        waitFor(() -> "2".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
        option(options, 3).imageButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog message begins with the first notice's title, a newline and its detail, as
        // showNotices builds it.
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Troca de sala\nA palestra"));
        // Marking the notices seen must hide the badge.
        waitFor(() -> option(options, 3).tvNotificationsCount.getVisibility() == View.GONE);
    }

    @Test
    public void aReboundTileRunsItsNewOption() {
        Tab_Options options = options("1");
        RecyclerView grid = (RecyclerView) options.findViewById(R.id.rv_options);
        OptionItensAdapter adapter = (OptionItensAdapter) grid.getAdapter();
        // One holder is bound to position 0 and then to 1, and must then start the speakers
        // screen. Rebinding therefore has to replace the click handler rather than keep the first
        // one.
        OptionItemViewHolder tile = adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(tile, 0);
        adapter.bindViewHolder(tile, 1);
        tile.imageButton.performClick();
        assertEquals(SpeakersActivity.class.getName(), nextStarted(options).getComponent().getClassName());
    }

    @Test
    public void speakersAndGeneralInformationScreensShowTheBackendsData() throws Exception {
        Tab_Options options = options("1");
        SpeakersActivity speakers = open(options, 1, SpeakersActivity.class);
        RecyclerView list = filledList(speakers, R.id.rv_list, 2);
        assertEquals("Ana Souza", text(list.getChildAt(0), R.id.tv_speaker_name));
        // Tapping a speaker row starts SpeakerActivity, whose intent is used as sent.
        list.getChildAt(0).performClick();
        SpeakerActivity speaker = start(SpeakerActivity.class, nextStarted(speakers));
        assertEquals("Ana Souza", text(speaker.getWindow().getDecorView(), R.id.tv_speaker_name));
        View talk = filledList(speaker, R.id.rv_speaker_talks, 2).getChildAt(1);
        // The second talk row shows a start time, and a line with the room and the time span.
        assertEquals("09:00", text(talk, R.id.tv_time));
        assertEquals("Sala 2 - 09:00 às 10:00", text(talk, R.id.tv_fulltime));

        GeneralInfoActivity info = open(options, 2, GeneralInfoActivity.class);
        assertEquals("Credenciamento", text(filledList(info, R.id.rv_list, 2).getChildAt(1), android.R.id.text1));

        PDFCachingViewerActivity journal = open(options, 5, PDFCachingViewerActivity.class);
        TextView pdf = (TextView) journal.findViewById(R.id.pdfView);
        waitFor(() -> pdf.getText().toString().equals("paper1.pdf (588 bytes)"));

        // The paper rating click reads the user id from the session when clicked, so a login is
        // set first.
        new SessionManager(context).setLogin(true, "u5", "e@example.org");
        open(options, 6, PaperRatingActivity.class);
    }

    @Test
    public void talksAreGroupedByDayFromTheBackendThenFromTheCache() throws Exception {
        Tab_Options options = options("1");
        TalksActivity talks = open(options, 0, TalksActivity.class);
        // Opening talks must start the update service with the event id under "id".
        Intent service = shadowOf(talks).getNextStartedService();
        assertEquals(BackgroundServiceUpdateTalk.class.getName(), service.getComponent().getClassName());
        assertEquals("1", service.getStringExtra("id"));
        ExpandableListView days = (ExpandableListView) talks.findViewById(R.id.elv_talks);
        waitFor(() -> days.getExpandableListAdapter() != null && days.getExpandableListAdapter().getGroupCount() == 2);
        assertGroupedByDay((TalkExpandableAdapter) days.getExpandableListAdapter());

        backend.stop();
        // With the backend stopped, a new screen shows the same grouping at once, without waiting,
        // so the cached talks are set synchronously in onCreate.
        TalksActivity offline = start(TalksActivity.class, forEvent(TalksActivity.class, "1"));
        ExpandableListView cached = (ExpandableListView) offline.findViewById(R.id.elv_talks);
        assertGroupedByDay((TalkExpandableAdapter) cached.getExpandableListAdapter());
    }

    private static void assertGroupedByDay(TalkExpandableAdapter adapter) {
        // Talks t1 and t2 fall on the first day and t3 and t4 on the second, in that order.
        assertEquals("10/03/2027", adapter.getGroup(0));
        assertEquals("11/03/2027", adapter.getGroup(1));
        assertEquals("t1", adapter.getChild(0, 0).getId());
        assertEquals("t2", adapter.getChild(0, 1).getId());
        assertEquals("t3", adapter.getChild(1, 0).getId());
        assertEquals("t4", adapter.getChild(1, 1).getId());
    }

    private static Fragment inPager(Tab_Options options) {
        // Interactive content replaces the grid in the pager container. This returns whatever
        // fragment is there, or null.
        return options.getSupportFragmentManager().findFragmentById(R.id.pager);
    }

    @Test
    public void interactiveItemsShowAListOrTheOnlyItem() throws Exception {
        Tab_Options options = options("1");
        option(options, 4).imageButton.performClick();
        // Event 1 has two interactive items, so a list fragment appears.
        waitFor(() -> inPager(options) instanceof InteractiveListFragment);
        ListView items = (ListView) inPager(options).getView().findViewById(R.id.lv_interactive);
        waitFor(() -> items.getChildCount() == 2);
        assertEquals("Mural de pôsteres", ((TextView) items.getChildAt(1)).getText().toString());
        // Tapping the second row shows that item's detail fragment.
        items.performItemClick(items.getChildAt(1), 1, 1);
        waitFor(() -> inPager(options) instanceof RestInteractiveScreenFragment);
        assertEquals("Vote no melhor pôster.", text(inPager(options).getView(), R.id.tv_interactive_description));

        Tab_Options single = options("2");
        option(single, 4).imageButton.performClick();
        // Event 2 has one item, so its detail is shown without a list.
        waitFor(() -> inPager(single) instanceof RestInteractiveScreenFragment);
        assertEquals("Enquete", text(inPager(single).getView(), R.id.tv_interactive_title));

        // With event 2's items removed, the click restarts Tab_Options with only
        // FLAG_ACTIVITY_CLEAR_TOP and no event extra.
        backend.data.getAsJsonObject("interactives").remove("2");
        option(single, 4).imageButton.performClick();
        // peek is used so the intent stays available for nextStarted.
        waitFor(() -> shadowOf(single).peekNextStartedActivity() != null);
        Intent back = nextStarted(single);
        assertEquals(Tab_Options.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
        assertNull(back.getSerializableExtra("obj_event"));
    }

    @Test
    public void errorAnswersForNoticesAndInteractiveItemsLeaveTheOptionsShown() throws Exception {
        // The notices and interactive endpoints of event 1 both answer with errors.
        backend.failing.add("/events/1/notices");
        backend.failing.add("/events/1/interactives");
        Tab_Options options = options("1");
        option(options, 4).imageButton.performClick();
        // Waits until the latest dialog is dismissed, then expects no fragment, no started screen
        // and a hidden badge, meaning the grid stays as it was.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(inPager(options));
        assertNull(shadowOf(options).peekNextStartedActivity());
        assertEquals(View.GONE, option(options, 3).tvNotificationsCount.getVisibility());
    }
}
