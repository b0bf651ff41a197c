/*
 * Drives the drawer activity, started for the IVAN account, into the profile screen and checks
 * both the views and what the backend returns. Each test opens the profile by calling
 * onAccountAdded with the profile menu title, then clicks views and waits with settle between
 * steps. Every lookup through view therefore comes only after the step that shows that view.
 * serverEmail reads the e-mail straight from BackendApi, so a save is checked where it lands and
 * not only on screen.
 */
package by.com.bratetra.assistant4life.legacy.fragments.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.CompletableFuture;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.authorization.api.BackendApi;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.activities.LifeDrawerActivity;
import by.com.bratetra.assistant4life.legacy.fragments.DrawerScreenTest;

/** From the drawer: the profile's e-mail edited, checked, saved and shown again; the account renamed. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest extends DrawerScreenTest {
    /**
     * Rebuilt by setUp before every test, so no screen state carries over from one test to the
     * next.
     */
    private LifeDrawerActivity drawer;

    @Before
    public void setUp() throws Exception {
        drawer = start(IVAN, "Life2024!");
    }

    private TextView view(int id) {
        // The generic findViewById casts to TextView at this call, and buttons pass because Button
        // extends TextView. An id not on the current screen gives null, and the caller's setText
        // or performClick then fails.
        return drawer.findViewById(id);
    }

    private void saveEmail(String email) throws InterruptedException {
        // Writes into the edit field that appears after btnChangeUserData is clicked, so callers
        // must enter edit mode first.
        view(R.id.etProfileEmail).setText(email);
        view(R.id.btnSaveUserData).performClick();
        settle(1500);
    }

    private static String serverEmail() throws Exception {
        return CompletableFuture.supplyAsync(() -> {
            try {
                // execute() is a blocking call, so it runs on the common pool while get() waits.
                // An IOException is rethrown unchecked and reaches the test as an
                // ExecutionException from get().
                return KoinJavaComponent.get(BackendApi.class).getProfile().execute().body().getEmail();
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        }).get();
    }

    @Test
    public void invalidEmailIsRefusedAndAValidOneIsSavedOnTheServer() throws Exception {
        drawer.onAccountAdded(1, drawer.getString(R.string.menu_profile));
        settle(2000);
        // Kept so the refused save can be shown to leave the server's e-mail unchanged.
        String before = serverEmail();
        view(R.id.btnChangeUserData).performClick();
        settle(1000);

        // An address with nothing after @ must bring up the err8 message dialog and change nothing
        // on the server.
        saveEmail("ivan@");
        assertEquals(drawer.getString(R.string.dialog_message_err8),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(before, serverEmail());

        saveEmail("ivan@example.by");
        assertEquals("ivan@example.by", serverEmail());
        assertEquals("ivan@example.by", view(R.id.txtProfileEmail).getText().toString());

        // Leaving and reopening the profile proves the new e-mail is shown on a fresh screen, not
        // just left over in the edit views.
        drawer.onBackPressed();
        settle(1000);
        drawer.onAccountAdded(1, drawer.getString(R.string.menu_profile));
        settle(2000);
        assertEquals("ivan@example.by", view(R.id.txtProfileEmail).getText().toString());
    }

    @Test
    public void editLeftByBackAndStartedAgainShowsOneSaveButton() throws Exception {
        drawer.onAccountAdded(1, drawer.getString(R.string.menu_profile));
        settle(2000);
        view(R.id.btnChangeUserData).performClick();
        settle(1000);
        drawer.onBackPressed();
        settle(1000);
        view(R.id.btnChangeUserData).performClick();
        settle(1000);
        // One footer means the second edit did not add a second save button to the list.
        assertEquals(1, ((ListView) drawer.findViewById(R.id.profileListView)).getFooterViewsCount());
    }

    @Test
    public void accountRenamedFromTheDrawerShowsItsNameThere() throws Exception {
        drawer.onAccountChosen(Assistant4LifeApplication.getInstance().getAccountDataList().get(0));
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        // Checking item 0 and confirming leads to the second dialog with the name field, which the
        // next getLatestAlertDialog call picks up.
        options.getListView().setItemChecked(0, true);
        options.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(500);
        AlertDialog nameAndPhoto = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) nameAndPhoto.findViewById(R.id.etAccountTag)).setText("Рабочий");
        nameAndPhoto.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(500);
        assertEquals("Рабочий", view(R.id.txtActiveAccountTag).getText().toString());
    }
}
