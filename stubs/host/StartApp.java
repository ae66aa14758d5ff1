// The start, run by the README's start command: brings the stand-in backend up with stubs/' data and
// starts the app's launcher activity in Robolectric, the app's host here, then prints what its screen holds.
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.norrorex.makaduevento.sbccv.ui.LoginActivity;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start(Integer.getInteger("port", 0), new File("stubs/backend-data.json"));
        System.setProperty("norrorex.api.url", backend.url());
        System.out.println("Backend up at " + backend.url());
        Activity launcher = Robolectric.buildActivity(LoginActivity.class).setup().get();
        System.out.println("Screen " + launcher.getClass().getSimpleName() + " \"" + launcher.getTitle() + "\":");
        print(launcher.getWindow().getDecorView());
        backend.stop();
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
