/*
 * Exercises sign-in through LoginActivity and the event list in Tab_Main against the inherited
 * backend. answerSignIn stands in for the provider's screen: it takes the activity LoginActivity
 * started for a result and hands back a result code and profile extras. The event tests store a
 * logged-in session for "u1" first. They then read the adapter through ids, which marks favourites
 * with "*", and toggle favourites with clickFavorite. Finally they check the backend's favourite
 * sets and the cache that EventBusiness reads.
 */
package br.com.norrorex.makaduevento.sbccv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import br.com.norrorex.makaduevento.sbccv.Util.SessionManager;
import br.com.norrorex.makaduevento.sbccv.adapters.EventAdapter;
import br.com.norrorex.makaduevento.sbccv.business.EventBusiness;
import br.com.norrorex.makaduevento.sbccv.model.Event;
import br.com.norrorex.makaduevento.sbccv.services.EarthCache.EarthSharedPreferencesCache;
import br.com.norrorex.makaduevento.sbccv.ui.LoginActivity;
import br.com.norrorex.makaduevento.sbccv.ui.Tab_Main;
import br.com.norrorex.makaduevento.sbccv.ui.Tab_Options;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SignInAndEventsTest extends BackendTest {

    /**
     * The button must have started an activity for a result; the result is delivered back against
     * that same request intent.
     */
    private void answerSignIn(LoginActivity login, int button, int resultCode, Intent profile) {
        login.findViewById(button).performClick();
        Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(request, resultCode, profile);
    }

    @Test
    public void facebookSignInCreatesTheUserAndOpensTheEventList() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent profile = new Intent().putExtra("id", "fb-42")
                .putExtra("name", "Maria Silva").putExtra("email", "maria@example.org").putExtra("picture", "p.png");
        // The first attempt hits a failing "/users/facebook", so a toast shows, login stays open
        // and the Facebook-logged flag stays false.
        backend.failing.add("/users/facebook");
        answerSignIn(login, R.id.btn_facebook, Activity.RESULT_OK, profile);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertFalse(login.isFinishing());
        assertFalse(new EarthSharedPreferencesCache(context).getBooleanByKey("SP_IS_FACEBOOK_LOGGED"));

        backend.failing.clear();
        // The same profile is sent again, now with the backend answering normally.
        answerSignIn(login, R.id.btn_facebook, Activity.RESULT_OK, profile);
        waitFor(login::isFinishing);
        assertEquals(Tab_Main.class.getName(), nextStarted(login).getComponent().getClassName());
        // SessionManager keeps the id the backend created for this profile, and the backend stored
        // the posted email under that id.
        String userId = new SessionManager(context).getUserId();
        assertEquals("maria@example.org", backend.users.get(userId).get("email").getAsString());
        // Taking the first key works because the failed attempt created no login: the backend
        // rejects failing paths before routing. The key is the provider plus the provider id.
        assertEquals("facebook:fb-42", backend.logins.keySet().iterator().next());
        assertTrue(new EarthSharedPreferencesCache(context).getBooleanByKey("SP_IS_FACEBOOK_LOGGED"));
    }

    @Test
    public void googleSignInAfterACancelAndTheSessionIsKept() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A cancelled result keeps the login screen open and stores no session.
        answerSignIn(login, R.id.btn_google, Activity.RESULT_CANCELED, null);
        assertFalse(login.isFinishing());
        assertFalse(new SessionManager(context).isLoggedIn());

        // This profile carries familyName instead of name, and sign-in still succeeds.
        answerSignIn(login, R.id.btn_google, Activity.RESULT_OK, new Intent().putExtra("id", "g-7")
                .putExtra("familyName", "Souza").putExtra("email", "ana@example.org"));
        waitFor(login::isFinishing);
        assertEquals(Tab_Main.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals(backend.logins.get("google:g-7"), new SessionManager(context).getUserId());

        // With a session already stored, a new LoginActivity finishes during setup and goes
        // straight to Tab_Main.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(Tab_Main.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    /**
     * Adapter order is kept, e.g. favourite "1" and plain "2" give ["1*", "2"].
     */
    private static List<String> ids(EventAdapter adapter) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Event event = adapter.getItem(i);
            ids.add(event.getId() + (event.isFavorite() ? "*" : ""));
        }
        return ids;
    }

    /**
     * The row is built fresh through getView instead of being taken from the ListView, so it works
     * even when no rows are laid out. An id that is not in the adapter does nothing.
     */
    private static void clickFavorite(ListView list, String eventId) {
        EventAdapter adapter = (EventAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).getId().equals(eventId)) {
                adapter.getView(i, null, list).findViewById(R.id.cb_favorite).performClick();
                return;
            }
        }
    }

    @Test
    public void eventListMergesFavoritesTogglesThemAndOpensAnEvent() throws Exception {
        new SessionManager(context).setLogin(true, "u1", "a@example.org");
        // This same Set object is put into the backend, and the backend adds and removes ids in
        // it, so the later waitFor checks on favorites see the backend's changes.
        Set<String> favorites = new HashSet<>();
        favorites.add("2");
        backend.favorites.put("u1", favorites);

        Tab_Main main = start(Tab_Main.class, new Intent(context, Tab_Main.class));
        ListView list = (ListView) main.findViewById(R.id.lv_events);
        EventBusiness events = new EventBusiness(context);
        // The cache is written asynchronously after loading, so the test waits for it before
        // checking counts.
        waitFor(events::hasCache);
        assertEquals(2, list.getAdapter().getCount());
        // In the cache, the favourite "2" comes first and is the only one marked favourite.
        List<Event> cached = events.loadEvents("u1", null);
        assertEquals("2", cached.get(0).getId());
        assertTrue(cached.get(0).isFavorite());
        assertFalse(cached.get(1).isFavorite());
        // The screen also posts push data for the user; waiting for it keeps that request from
        // landing during later steps.
        waitFor(() -> backend.pushes.containsKey("u1"));

        clickFavorite(list, "1");
        // The adapter shows the toggle at once, before the backend has the change; backend
        // confirmation is awaited separately.
        assertEquals(List.of("1*", "2*"), ids((EventAdapter) list.getAdapter()));
        waitFor(() -> favorites.contains("1"));
        clickFavorite(list, "2");
        assertEquals(List.of("1*", "2"), ids((EventAdapter) list.getAdapter()));
        waitFor(() -> !favorites.contains("2"));
        // With the backend stopped, a new Tab_Main still shows the toggled state, so toggles reach
        // local storage as well.
        backend.stop();
        Tab_Main offline = start(Tab_Main.class, new Intent(context, Tab_Main.class));
        assertEquals(List.of("1*", "2"), ids((EventAdapter) ((ListView) offline.findViewById(R.id.lv_events)).getAdapter()));

        // Position 1 is event "2"; it opens Tab_Options with the Event serialized under
        // "obj_event".
        list.performItemClick(new View(context), 1, 1);
        Intent open = nextStarted(main);
        assertEquals(Tab_Options.class.getName(), open.getComponent().getClassName());
        assertEquals("2", ((Event) open.getSerializableExtra("obj_event")).id);
    }

    @Test
    public void eventListOutlivesErrorAnswersAndAFavoriteIsPostedBeforeAnyCache() throws Exception {
        new SessionManager(context).setLogin(true, "u1", "a@example.org");
        // Failing "/white_labels/1" makes the event load fail with this exact toast text.
        backend.failing.add("/white_labels/1");
        start(Tab_Main.class, new Intent(context, Tab_Main.class));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Tivemos um problema ao carregar os eventos", ShadowToast.getTextOfLatestToast());

        backend.failing.clear();
        // Now only the favourites read fails. The events still load, and a favourite click is
        // still posted to the backend.
        backend.failing.add("/users/u1/favorites");
        ListView list = (ListView) start(Tab_Main.class, new Intent(context, Tab_Main.class)).findViewById(R.id.lv_events);
        waitFor(() -> list.getAdapter() != null);
        clickFavorite(list, "1");
        // Nothing seeded favourites for "u1" here, so this key can only come from the posted
        // favourite.
        waitFor(() -> backend.favorites.containsKey("u1"));
        assertEquals(List.of("1*", "2"), ids((EventAdapter) list.getAdapter()));
        // No cache is written when the favourites read fails.
        assertFalse(new EventBusiness(context).hasCache());
    }
}
