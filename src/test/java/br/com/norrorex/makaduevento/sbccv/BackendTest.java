/*
 * Base class for the Robolectric tests. Each test gets its own backend server, loaded from the
 * JSON data file, and the app's API base URL is pointed at it through a system property. The
 * helpers start activities through their full lifecycle, build events and the intents the app
 * passes between screens, and pump the main looper until asynchronous answers arrive.
 */
package br.com.norrorex.makaduevento.sbccv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import br.com.norrorex.makaduevento.sbccv.model.Event;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs each test against a fresh stand-in backend on a free port, the app's base URL pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    protected BackendServer backend;
    protected Context context;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the server take any free port; url() then reports the one chosen.
        backend = BackendServer.start(0, new File("stubs/backend-data.json"));
        // Set before any screen or business class is built, so the app reads this URL.
        System.setProperty("norrorex.api.url", backend.url());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper, where the backend's answers arrive, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 500 rounds. Each round sleeps 5ms of real time so the server's threads can
        // answer, then runs 10ms of queued main-looper work. The condition is checked once more
        // before the test fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() drives the activity through create, start and resume, so onCreate has run when
        // it returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static Event event(String id) {
        Event event = new Event();
        event.id = id;
        // The name is "Evento " followed by the id, so "1" gives "Evento 1".
        event.name = "Evento " + id;
        return event;
    }

    /** The intent that opens a screen of an event, as the event list hands it on. */
    protected Intent forEvent(Class<?> screen, String eventId) {
        return new Intent(context, screen).putExtra("obj_event", event(eventId));
    }

    protected static Intent nextStarted(Activity activity) {
        // Removes the intent it returns, so a second call gives the next one, or null.
        return shadowOf(activity).getNextStartedActivity();
    }
}
