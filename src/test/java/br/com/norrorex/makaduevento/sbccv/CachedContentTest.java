/*
 * Checks the caching layer through the business classes and the talk update service, without any
 * screens. Each test first fills caches from the backend. It then changes the backend's data,
 * marks endpoints as failing, or stops the backend, and asserts what is served from the file, from
 * preferences or from the talk table.
 */
package br.com.norrorex.makaduevento.sbccv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import br.com.norrorex.makaduevento.sbccv.DAO.dao.entityDao.TalkDao;
import br.com.norrorex.makaduevento.sbccv.business.GeneralInfoBusiness;
import br.com.norrorex.makaduevento.sbccv.business.JournalBusiness;
import br.com.norrorex.makaduevento.sbccv.business.NoticeBusiness;
import br.com.norrorex.makaduevento.sbccv.business.SpeakersBusiness;
import br.com.norrorex.makaduevento.sbccv.services.BackgroundServiceUpdateTalk;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * Each test starts with the fresh backend provided by BackendTest.
 */
public class CachedContentTest extends BackendTest {

    @Test
    public void speakersAndGeneralInformationAreCachedPerEventAndShownOffline() throws Exception {
        // Both events are loaded before waiting, so the checks also show that one event's cache
        // does not overwrite the other's.
        for (String id : new String[]{"1", "2"}) {
            new SpeakersBusiness(context, event(id)).loadSpeakers(new RecyclerView(context));
            new GeneralInfoBusiness(context, id).loadGeneralInfo(new RecyclerView(context));
        }
        // Waits until all four caches exist, because the answers arrive in no fixed order.
        waitFor(() -> new SpeakersBusiness(context, event("2")).loadCache() != null
                && new GeneralInfoBusiness(context, "2").loadCache() != null
                && new SpeakersBusiness(context, event("1")).loadCache() != null
                && new GeneralInfoBusiness(context, "1").loadCache() != null);
        // Reads a specific speaker and information entry for each event, to confirm that each
        // cache holds its own event's data.
        assertEquals("Carlos Lima", new SpeakersBusiness(context, event("1")).loadCache().get(1).getName());
        assertEquals("Paula Mendes", new SpeakersBusiness(context, event("2")).loadCache().get(0).getName());
        assertEquals(2, new GeneralInfoBusiness(context, "1").loadCache().size());
        assertEquals("Campus da USP, São Paulo.", new GeneralInfoBusiness(context, "2").loadCache().get(0).description);

        // With the backend stopped, the filled adapters can only come from the caches. No wait is
        // needed, because the cached list is set synchronously.
        backend.stop();
        RecyclerView speakers = new RecyclerView(context);
        RecyclerView information = new RecyclerView(context);
        new SpeakersBusiness(context, event("1")).loadSpeakers(speakers);
        new GeneralInfoBusiness(context, "2").loadGeneralInfo(information);
        assertEquals(2, speakers.getAdapter().getItemCount());
        assertEquals(1, information.getAdapter().getItemCount());
    }

    @Test
    public void noticesKeepTheirSeenFlagsAcrossDownloads() throws Exception {
        NoticeBusiness notices = new NoticeBusiness(context, "1");
        // No download has run yet, so the count starts at 0.
        assertEquals(0, notices.returnCount());
        notices.downloadNewNotices();
        waitFor(() -> notices.returnCount() == 2);
        // Marking the notices seen drops the count from 2 to 0.
        notices.setSeenNotifications();
        assertEquals(0, notices.returnCount());

        JsonObject added = new JsonObject();
        added.addProperty("title", "Novo horário");
        added.addProperty("description", "O encerramento começa às 17h.");
        // Adds a third notice for event 1 directly to the backend's data.
        backend.data.getAsJsonObject("notices").getAsJsonArray("1").add(added);
        notices.downloadNewNotices();
        waitFor(() -> notices.loadCache().size() == 3);
        // Three notices are cached but only the new one counts as unseen, so the seen flags of the
        // first two survive the second download. Event 2, never downloaded, stays at 0.
        assertEquals(1, notices.returnCount());
        assertEquals(0, new NoticeBusiness(context, "2").returnCount());
    }

    /**
     * Loads the journal into a new view, waits for its text, which names the file and its size,
     * and returns that text.
     */
    private static String shown(JournalBusiness journal, Context context) throws Exception {
        PDFView view = new PDFView(context, null);
        journal.loadJournal(view);
        waitFor(() -> view.getText().length() > 0);
        return view.getText().toString();
    }

    @Test
    public void journalIsDownloadedAgainOnlyWhenNewerAndOpenedFromDiskOffline() throws Exception {
        JournalBusiness journal = new JournalBusiness(context, "1");
        // The first load downloads the file, 588 bytes.
        assertEquals("paper1.pdf (588 bytes)", shown(journal, context));
        File file = new File(Environment.getExternalStorageDirectory(), "norrorex/paper1.pdf");
        // The file on disk is overwritten with 4 bytes. The next load shows 4 bytes, so the
        // unchanged last_updated on the backend did not trigger a new download.
        Files.write(file.toPath(), "kept".getBytes());
        assertEquals("paper1.pdf (4 bytes)", shown(journal, context));

        // A later last_updated makes the next load fetch the file again, restoring 588 bytes.
        backend.data.getAsJsonObject("journals").getAsJsonObject("1")
                .addProperty("last_updated", "2027-03-01T10:00:00.001-0300");
        assertEquals("paper1.pdf (588 bytes)", shown(journal, context));

        // Offline, the 7 bytes written to disk are shown. Event 2, which has no file on disk, ends
        // in the loading-error toast.
        backend.stop();
        Files.write(file.toPath(), "offline".getBytes());
        assertEquals("paper1.pdf (7 bytes)", shown(journal, context));
        new JournalBusiness(context, "2").loadJournal(new PDFView(context, null));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(context.getString(R.string.str_error_loading), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedJournalDownloadShowsAnErrorAndIsTriedAgain() throws Exception {
        // Requests to the journal file's path fail until the failing list is cleared.
        backend.failing.add("/files/journal.pdf");
        JournalBusiness journal = new JournalBusiness(context, "1");
        PDFView view = new PDFView(context, null);
        journal.loadJournal(view);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(context.getString(R.string.str_error_loading), ShadowToast.getTextOfLatestToast());
        // After the failure the view is left without any text.
        assertEquals("", view.getText().toString());

        backend.failing.clear();
        // Once the failure is cleared, the same JournalBusiness downloads and shows the file, so a
        // failed attempt does not block a later one.
        assertEquals("paper1.pdf (588 bytes)", shown(journal, context));
    }

    private int storedTalks(String eventId) {
        // The count is the number of stored talks for the event id; try-with-resources closes the
        // cursor afterwards.
        try (Cursor rows = new TalkDao(context).getReadableDatabase()
                .rawQuery("SELECT id FROM talk WHERE event_id = ?", new String[]{eventId})) {
            return rows.getCount();
        }
    }

    @Test
    public void serviceStoresTheStartedEventsTalksWhenConnected() {
        Intent start = new Intent(context, BackgroundServiceUpdateTalk.class).putExtra("id", "1");
        // Two start commands for event 1 leave 4 rows, so a repeated start does not store the
        // talks twice.
        Robolectric.buildService(BackgroundServiceUpdateTalk.class, start).create().startCommand(0, 1).startCommand(0, 2);
        assertEquals(4, storedTalks("1"));

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a start for event 2 stores nothing.
        shadowOf(manager).setActiveNetworkInfo(null);
        start.putExtra("id", "2");
        Robolectric.buildService(BackgroundServiceUpdateTalk.class, start).create().startCommand(0, 1);
        assertEquals(0, storedTalks("2"));
    }
}
