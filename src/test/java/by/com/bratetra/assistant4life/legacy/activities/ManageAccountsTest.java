/*
 * Tests ChangeAccountsInfoActivity, the account list, with two subscribers logged in by setUp:
 * IVAN first, then ANNA. Rows are built straight from the list's adapter. Tests tap a row's delete
 * or settings icon, answer the resulting AlertDialog, then read the accounts back from
 * AccountManager and from the list. The photo test follows the whole camera round trip: the
 * settings dialog, the source picker, the capture intent, a picture written where that intent
 * points, the result, and the saved file. The last test calls AccountAuthenticator.addAccount
 * directly and follows the intent it returns to LifeAuthenticatorDialog.
 */
package by.com.bratetra.assistant4life.legacy.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.account.AccountAuthenticator;
import by.com.bratetra.assistant4life.legacy.fragments.DrawerScreenTest;

/** Manage accounts, an account's photo, and the system's add-account request, as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class ManageAccountsTest extends DrawerScreenTest {
    /**
     * The application context, used for AccountManager, string resources and the external files
     * directory.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private ChangeAccountsInfoActivity activity;

    @Before
    public void setUp() throws Exception {
        // Two subscribers logged in.
        logIn(IVAN, "Life2024!");
        // ANNA logs in last, so ANNA's account is the active one, which the first test relies on.
        logIn(ANNA, "Anna_2024");
        // The activity is built after both logins, so its list starts with two rows.
        activity = Robolectric.buildActivity(ChangeAccountsInfoActivity.class).setup().get();
    }

    /**
     * Builds a row view from the adapter at a position, with no recycled view, so tests can click
     * a row's icons without laying out the list.
     */
    private View row(int position) {
        ListAdapter adapter = activity.listView.getAdapter();
        return adapter.getView(position, null, activity.listView);
    }

    private static void settle() throws InterruptedException {
        settle(2000);
    }

    /**
     * The app's accounts are the ones whose account type equals the package name.
     */
    private Account[] accounts() {
        return AccountManager.get(app).getAccountsByType(app.getPackageName());
    }

    @Test
    public void removingTheSecondAccountAfterConfirmationLeavesTheFirst() throws Exception {
        // The drawer under this screen shows the second account, the active one.
        ActivityController<LifeDrawerActivity> drawer = Robolectric.buildActivity(LifeDrawerActivity.class).setup();
        settle();
        // The drawer is created and loaded, then paused and stopped, as if the account screen lay
        // on top of it.
        drawer.pause().stop();
        assertEquals(2, activity.listView.getAdapter().getCount());
        // Row 1 is ANNA's account, the second login and the active one.
        row(1).findViewById(R.id.imgAccountDelete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Deleting asks for confirmation with the dialog_message_cnf3 text.
        assertEquals(app.getString(R.string.dialog_message_cnf3), shadowOf(confirm).getMessage());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, accounts().length);
        assertEquals("375291234567", accounts()[0].name);
        assertEquals(1, activity.listView.getAdapter().getCount());

        // Back in the drawer: the first account, now the active one, with its data.
        drawer.restart().start().resume();
        // Restarting and resuming the drawer makes it reload, now for the only remaining account.
        settle();
        assertEquals("375291234567", ((TextView) drawer.get().findViewById(R.id.txtActiveAccount)).getText().toString());
        assertEquals("+375 29 123 45 67", ((TextView) drawer.get().findViewById(R.id.txtBalancePhone)).getText().toString());
    }

    @Test
    public void removingAnInactiveAccountTakesItOffTheList() throws Exception {
        // Row 0 is IVAN's account, which is not the active one. After confirming, ANNA's number is
        // the only row left.
        row(0).findViewById(R.id.imgAccountDelete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, activity.listView.getAdapter().getCount());
        assertEquals("375297654321", ((TextView) row(0).findViewById(R.id.txtAccountName)).getText().toString());
    }

    @Test
    public void photoFromTheCameraIsSavedForTheAccount() throws Exception {
        // The camera permission is granted up front, so choosing the camera does not stop at a
        // permission request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        row(0).findViewById(R.id.imgAccountSettingsMenu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.findViewById(R.id.imgProfile).performClick();
        AlertDialog sources = ShadowAlertDialog.getLatestAlertDialog();
        // Item 2 of the source list is the camera entry, as the captured intent's action confirms.
        shadowOf(sources).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes the picture where the app's file provider points it.
        Uri target = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri has the app's file provider authority.
        assertEquals("by.com.bratetra.assistant4life.provider", target.getAuthority());
        // The test does the camera's part itself: it writes a 64 by 64 JPEG at quality 90 to
        // temp.jpg in the external files directory.
        try (OutputStream out = new FileOutputStream(new File(app.getExternalFilesDir(null), "temp.jpg"))) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivering RESULT_OK for the capture intent lets the activity take up temp.jpg. The
        // settings dialog's positive button then saves the photo.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String name = ((TextView) row(0).findViewById(R.id.txtAccountName)).getText().toString();
        // The photo is stored as the account's name plus ".jpg" in the external files directory.
        assertTrue(new File(app.getExternalFilesDir(null), name + ".jpg").exists());
    }

    @Test
    public void addingAnAccountFromTheSystemOnlyTellsToUseTheApp() throws Exception {
        // The authenticator is called as the system calls it, with a null response and empty
        // options. The returned Bundle carries an intent under KEY_INTENT.
        Bundle result = new AccountAuthenticator(app).addAccount(null, app.getPackageName(), "token", null, new Bundle());
        Intent intent = result.getParcelable(AccountManager.KEY_INTENT);
        // The intent opens LifeAuthenticatorDialog, which shows the dialog_message_ntf17 notice;
        // confirming it finishes the activity.
        assertEquals(LifeAuthenticatorDialog.class.getName(), intent.getComponent().getClassName());
        LifeAuthenticatorDialog notice = Robolectric.buildActivity(LifeAuthenticatorDialog.class, intent).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.getString(R.string.dialog_message_ntf17), shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(notice.isFinishing());
    }
}
