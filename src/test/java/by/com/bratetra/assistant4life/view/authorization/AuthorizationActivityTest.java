/*
 * Drives the login screen against StandInServer, which is started for each test and passed through
 * the a4l.server property. start builds the activity, type and tap fill fields and click by id,
 * and waitFor idles the main looper until a condition holds, because server replies arrive later.
 * Tests cover field checks, a refused password, a login and its stored account, and re-login over
 * stored accounts. They also cover the reset lock, credentials read from credentials.txt, and the
 * add-account mode that returns a result.
 */
package by.com.bratetra.assistant4life.view.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import by.com.bratetra.assistant4life.ViewIds;
import by.com.bratetra.assistant4life.legacy.activities.MainStartActivity;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AuthorizationActivityTest {

    /**
     * Set by start and read by type, tap and info, so each test calls start first.
     */
    private AuthorizationActivity activity;

    @Before
    public void setUp() throws Exception {
        System.setProperty("a4l.server", StandInServer.start());
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    private AuthorizationActivity start(Intent intent) {
        activity = Robolectric.buildActivity(AuthorizationActivity.class, intent).setup().get();
        return activity;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round moves the main looper 50 ms and sleeps 20 ms of real time so server work can
        // post back. After 30 s the final assert fails instead of hanging.
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // idle runs only what is already due, so results of server calls still need waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String info() {
        return ((TextView) activity.findViewById(ViewIds.textInfoCard)).getText().toString();
    }

    private void logIn(String phone, String password) {
        type(ViewIds.phone, phone);
        type(ViewIds.password, password);
        // Tests type the number without 375, and the stored account name has it: 291234567 becomes
        // 375291234567.
        tap(ViewIds.primaryButton);
    }

    private void logInOnANewScreen(String phone, String password) throws InterruptedException {
        start(new Intent());
        logIn(phone, password);
        // peek leaves the intent unconsumed, and the next call builds a new activity in this one's
        // place.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
    }

    @Test
    public void emptyNumberShowsTheFieldError() {
        start(new Intent());
        logIn("", "Life2024!");
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.phoneErrorCaption).getVisibility());
    }

    @Test
    public void wrongPasswordShowsTheServersRefusal() throws Exception {
        start(new Intent());
        logIn("291234567", "wrong");
        // The server's refusal text is shown in the info card as it came.
        waitFor(() -> info().equals("Bad credentials"));
    }

    @Test
    public void rightPasswordStoresTheAccountAndOpensTheMainScreen() throws Exception {
        start(new Intent());
        logIn("291234567", "Life2024!");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainStartActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Context app = RuntimeEnvironment.getApplication();
        // The account is stored under the app's package name as its type and is named by the full
        // number.
        assertEquals("375291234567", AccountManager.get(app).getAccountsByType(app.getPackageName())[0].name);
    }

    @Test
    public void loggingInAgainToAStoredAccountSavesTheNewPasswordAndMakesItTheOnlyActiveOne() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AccountManager accounts = AccountManager.get(app);
        Account ivan = new Account("375291234567", app.getPackageName());
        logInOnANewScreen("291234567", "Life2024!");
        logInOnANewScreen("297654321", "Anna_2024");
        // Replacing Ivan's password after Anna's login means the third login must write Life2024!
        // again. Anna, who logged in just before, must turn inactive.
        accounts.setPassword(ivan, "Life2023!"); // stored before Ivan changed his password
        logInOnANewScreen("291234567", "Life2024!");
        assertEquals("Life2024!", accounts.getPassword(ivan));
        assertEquals("active", accounts.getUserData(ivan, "state"));
        assertEquals("inactive", accounts.getUserData(new Account("375297654321", app.getPackageName()), "state"));
    }

    @Test
    public void secondResetWithin120SecondsIsBlocked() throws Exception {
        start(new Intent());
        // The first tap switches to reset, which needs only the number. A finished reset returns
        // to password login with one SMS sent to the full number.
        tap(ViewIds.secondaryButton);
        type(ViewIds.phone, "291234567");
        tap(ViewIds.primaryButton);
        waitFor(() -> activity.isPasswordLoginMode());
        assertEquals(1, StandInServer.sms("375291234567").size());
        Thread.sleep(1100); // the lock counts whole seconds
        tap(ViewIds.secondaryButton);
        tap(ViewIds.primaryButton);
        // The block message shows right after the tap, with no waitFor, and later gives way to the
        // next-attempt time.
        assertEquals("Сброс пароля временно заблокирован", info());
        waitFor(() -> info().startsWith("Следующая попытка сброса пароля"));
    }

    @Test
    public void savedCredentialsFillTheFields() throws Exception {
        // Each line holds number;password. The dialog offers the stored entry, and its positive
        // button fills both fields.
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "credentials.txt").toPath(), "375297654321;Anna_2024\n".getBytes());
        start(new Intent());
        tap(ViewIds.phoneInputLayout);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The phone comes back with a leading +.
        assertEquals("+375297654321", activity.phoneInputWatcher.a());
        assertEquals("Anna_2024", ((TextView) activity.findViewById(ViewIds.password)).getText().toString());
    }

    @Test
    public void aSavedPasswordWithASemicolonIsOffered() throws Exception {
        // The line is split at the first semicolon only: "375297654321;Anna;2024" gives the
        // password "Anna;2024".
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "credentials.txt").toPath(), "375297654321;Anna;2024\n".getBytes());
        start(new Intent());
        tap(ViewIds.phoneInputLayout);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Anna;2024", ((TextView) activity.findViewById(ViewIds.password)).getText().toString());
    }

    @Test
    public void addAccountModeReturnsTheResultToTheCaller() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // An account-type extra equal to the package name puts the screen in add-account mode,
        // where it finishes with RESULT_OK and starts no other screen.
        start(new Intent().putExtra(AccountManager.KEY_ACCOUNT_TYPE, app.getPackageName()));
        logIn("297654321", "Anna_2024");
        waitFor(() -> activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
