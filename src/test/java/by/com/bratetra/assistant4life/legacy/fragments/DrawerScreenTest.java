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
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.account.model.AccountImpl;
import by.com.bratetra.assistant4life.account.model.CredentialsImpl;
import by.com.bratetra.assistant4life.data.AccountRepository;
import by.com.bratetra.assistant4life.data.AuthorizationRepository;
import by.com.bratetra.assistant4life.legacy.activities.LifeDrawerActivity;
import by.com.bratetra.assistant4life.legacy.activities.MainStartActivity;
import standin.server.StandInServer;

/** The drawer of a signed-in subscriber against the server stand-in, and what its screens show. */
abstract class DrawerScreenTest {
    static final String IVAN = "375291234567";
    static final String ANNA = "375297654321";

    LifeDrawerActivity activity;

    @Before
    public void startServer() throws Exception {
        System.setProperty("a4l.server", StandInServer.start());
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    /** Signs in as the app's login does: the token, then the account in the store. */
    static void logIn(String msisdn, String password) {
        CredentialsImpl credentials = new CredentialsImpl(msisdn, password);
        KoinJavaComponent.get(AccountRepository.class).saveAccount(new AccountImpl(
                KoinJavaComponent.get(AuthorizationRepository.class).requestToken(credentials), credentials));
    }

    /** Signs in, runs the start-up download and opens the drawer it starts. */
    void start(String msisdn, String password) throws InterruptedException {
        logIn(msisdn, password);
        MainStartActivity splash = Robolectric.buildActivity(MainStartActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            settle(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        activity = Robolectric.buildActivity(LifeDrawerActivity.class, next).setup().get();
        settle(2000);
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
    static void settle(long millis) throws InterruptedException {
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

    static String texts(View view) {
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
