package by.com.bratetra.assistant4life.legacy.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.activities.LifeDrawerActivity;
import by.com.bratetra.assistant4life.legacy.activities.MainStartActivity;
import by.com.bratetra.assistant4life.view.authorization.AuthorizationActivity;
import standin.server.StandInServer;

/**
 * The app signed in against the server stand-in, as its tests start it (login, start-up download,
 * drawer), and what the drawer's screens show.
 */
public abstract class DrawerScreenTest {
    public static final String IVAN = "375291234567";
    public static final String ANNA = "375297654321";

    protected LifeDrawerActivity activity;

    @Before
    public void startServer() throws Exception {
        System.setProperty("a4l.server", StandInServer.start());
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    /** Signs in on the app's authorization screen, as a subscriber does; gives what it starts. */
    public static Intent logIn(String msisdn, String password) throws InterruptedException {
        AuthorizationActivity login = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.phone)).setText(msisdn.substring(3));
        ((TextView) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.primaryButton).performClick();
        for (int i = 0; i < 300 && shadowOf(login).peekNextStartedActivity() == null; i++) {
            settle(100);
        }
        Intent splash = shadowOf(login).getNextStartedActivity();
        shadowOf(login).clearNextStartedActivities();
        return splash;
    }

    /** Runs the start-up download and gives what it starts (null once it shows a dialog instead). */
    public static Intent download(MainStartActivity splash) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 300 && next == null && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            settle(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    /** Signs in, runs the start-up download and opens the drawer it starts. */
    public LifeDrawerActivity start(String msisdn, String password) throws InterruptedException {
        return startDrawer(logIn(msisdn, password));
    }

    /** Runs the start-up download that the login started and opens the drawer it starts. */
    public LifeDrawerActivity startDrawer(Intent splash) throws InterruptedException {
        activity = Robolectric.buildActivity(LifeDrawerActivity.class,
                download(Robolectric.buildActivity(MainStartActivity.class, splash).setup().get())).setup().get();
        settle(2000);
        return activity;
    }

    /** Signs in, starts the drawer and chooses its item. */
    void open(String msisdn, String password, int menuItem) throws InterruptedException {
        logIn(msisdn, password);
        activity = Robolectric.buildActivity(LifeDrawerActivity.class).setup().get();
        settle(500);
        activity.onAccountAdded(0, activity.getString(menuItem));
        settle(1500);
    }

    /** Runs the main thread while the server answers. */
    public static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /** The texts the current screen shows. */
    String shown() {
        return texts(screen().getView());
    }

    Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    void tap(int id) throws InterruptedException {
        view(id).performClick();
        settle(1500);
    }

    /** The texts of the dialog shown last. */
    static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
