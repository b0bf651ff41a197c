/*
 * Checks where the splash screen sends the user, with StandInServer running and a connected mobile
 * network set before each test. It opens authorization without a stored account or when the server
 * is down, adding an ARG_MESSAGE extra in the latter case. It goes to the main screen with a
 * stored account or with a device line number given through a4l.line. started idles the main
 * looper for up to 30 s until the splash starts another activity, and returns that intent.
 */
package by.com.bratetra.assistant4life.view.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import by.com.bratetra.assistant4life.account.model.AccountImpl;
import by.com.bratetra.assistant4life.account.model.CredentialsImpl;
import by.com.bratetra.assistant4life.data.AccountRepository;
import by.com.bratetra.assistant4life.data.retrofit.entity.account.TokenEntity;
import by.com.bratetra.assistant4life.legacy.activities.MainStartActivity;
import by.com.bratetra.assistant4life.view.authorization.AuthorizationActivity;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        System.setProperty("a4l.server", StandInServer.start());
        // The stored-credentials login is tried on a mobile network only.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Arguments: detailed state CONNECTED, type TYPE_MOBILE, subtype 0, available, state
        // CONNECTED.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    private static Intent started(SplashActivity activity) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000;
                shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Null if nothing started within 30 s, and the caller's getComponent then fails the test.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void withoutStoredAccountOpensAuthorization() throws Exception {
        Intent next = started(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(AuthorizationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withStoredAccountGoesToMainScreen() throws Exception {
        // Any stored account is enough here, and its access token is just the text "access".
        KoinJavaComponent.get(AccountRepository.class).saveAccount(new AccountImpl(
                new TokenEntity("access", "bearer", "refresh", 3600L, ""), new CredentialsImpl("375291234567", "Life2024!")));
        Intent next = started(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(MainStartActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void onTheOperatorsNetworkTheDevicesLineLogsInWithoutTyping() throws Exception {
        System.setProperty("a4l.line", "375297654321");
        try {
            Intent next = started(Robolectric.buildActivity(SplashActivity.class).setup().get());
            assertEquals(MainStartActivity.class.getName(), next.getComponent().getClassName());
            // The line's number must also end up as the stored account's MSISDN.
            assertEquals("375297654321", KoinJavaComponent.get(AccountRepository.class).getAccount().getCredentials().getMsisdn());
        } finally {
            // Cleared in finally so later tests in the same JVM do not see the line number.
            System.clearProperty("a4l.line");
        }
    }

    @Test
    public void errorOpensAuthorizationWithItsMessage() throws Exception {
        // Stopped before the splash is built, so every request it makes fails.
        StandInServer.stop();
        Intent next = started(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(AuthorizationActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("ARG_MESSAGE"));
    }
}
