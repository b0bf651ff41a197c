/*
 * Robolectric tests of the family screens as the group owner and as a member, alternating taps on
 * the screen with direct reads of what the server stored. openFamily() logs in and taps the family
 * entry in the drawer, and it must run first because it sets the activity field. view() and tap()
 * are overridden to pick the first shown view with an id, since list rows repeat ids and hidden
 * layouts may hold the same ones. member() fetches the group's members from the backend API so
 * that saves can be checked on the server side. share() and press() work the dialogs that the
 * family screens open.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.authorization.api.BackendApi;
import by.com.bratetra.assistant4life.legacy.activities.LifeDrawerActivity;
import by.com.bratetra.assistant4life.legacy.activities.ListContactsActivity;
import by.com.bratetra.assistant4life.legacy.fragments.assist.AssistPaymentFragment;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesMembers;
import host.HostContacts;
import host.PictureStore;

/** The family screens, as the seeded owner 375291234567 and member 375297654321 use them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp") // a screen tall enough for every row without scrolling
public class SharedBundlesTest extends DrawerScreenTest {
    /**
     * Set by openFamily; used for the cache directory, started activities and permission results.
     */
    private LifeDrawerActivity drawer;

    /** Logs in, then opens "Моя семья" from the drawer. */
    private Fragment openFamily(String msisdn, String password) throws InterruptedException {
        drawer = start(msisdn, password);
        tapText(drawer.findViewById(R.id.rv_drawer_list), drawer.getString(R.string.menu_family));
        settle(3000);
        return screen();
    }

    /** Taps the row of a list that shows this text. */
    private static boolean tapText(View v, String text) {
        // The text must match exactly; from the matching view the walk goes up to the first
        // clickable ancestor, clicks it and returns that result.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            for (View c = v; c != null; c = (View) c.getParent()) {
                if (c.isClickable()) {
                    return c.performClick();
                }
            }
        }
        // A non-match, or a match with no clickable ancestor, continues into the children; false
        // means nothing was clicked.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (tapText(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The shown views with this id, in screen order (list rows repeat ids). */
    private static List<View> shown(View root, int id, List<View> found) {
        // isShown requires every ancestor to be visible, so rows of hidden layouts are skipped;
        // views are collected in preorder, which is screen order for these layouts.
        if (root.isShown() && root.getId() == id) {
            found.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            shown(((ViewGroup) root).getChildAt(i), id, found);
        }
        return found;
    }

    @Override
    @SuppressWarnings("unchecked")
    <T extends View> T view(int id) {
        // Takes the first shown match; with none, get(0) throws and the test fails there.
        return (T) shown(screen().getView(), id, new ArrayList<>()).get(0);
    }

    @Override
    void tap(int id) throws InterruptedException {
        // Settles longer than the inherited tap, since family actions wait on server calls.
        view(id).performClick();
        settle(3000);
    }

    private static BundlesMembers member(String msisdn) throws Exception {
        // The call runs synchronously on the test thread; null means the number is no longer a
        // member, which the removal tests rely on.
        for (BundlesMembers m : KoinJavaComponent.get(BackendApi.class).getBundleMembers().execute().body()) {
            if (m.getMsisdn().equals(msisdn)) {
                return m;
            }
        }
        return null;
    }

    /** Share: the first entry of "when to share" is this month; next month is the second. */
    private void share(int when) throws InterruptedException {
        // The share button opens a list dialog; clicking an item by position picks this month or
        // next month.
        tap(R.id.btn_share);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, when, when);
        settle(2000);
    }

    /** Presses a button of the dialog on top. */
    private static void press(int button) throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Waits after the press, since the button usually starts a server call.
        settle(3000);
    }

    @Test
    public void ownerMovesTrafficToAMemberAndSaves() throws Exception {
        assertTrue(openFamily(IVAN, "Life2024!") instanceof SharedBundlesFragment2);
        // The member's amount is raised by 1000 MB, and the owner's row must show the matching
        // -1000.
        int before = member(ANNA).getCurrentCountOfSharedGPRS();
        share(0);
        TextView annaMb = (TextView) view(R.id.et_amount_mb);
        annaMb.setText(String.valueOf(before + 1000));
        settle(500);
        // The owner's row shows what he gives.
        assertEquals("-1000", ((TextView) view(R.id.txt_increase_mb)).getText().toString());
        tap(R.id.btn_save);
        // The saved amount is read back from the server, not from the screen.
        assertEquals(before + 1000, member(ANNA).getCurrentCountOfSharedGPRS());
        press(DialogInterface.BUTTON_POSITIVE);

        // Past the owner's part the member's bar stops at what the owner still holds.
        int pool = before + 1000 + member("375291234567").getCurrentCountOfSharedGPRS();
        share(0);
        annaMb = (TextView) view(R.id.et_amount_mb);
        annaMb.setText(String.valueOf(pool + 5000));
        settle(500);
        assertEquals(String.valueOf(pool), annaMb.getText().toString());
    }

    @Test
    public void ownerSetsNextMonth() throws Exception {
        openFamily(IVAN, "Life2024!");
        // Lowering next month's amount by 1000 must leave this month's share unchanged and return
        // to the group screen.
        int before = member(ANNA).getCountOfGPRSOnNextMonth();
        share(1);
        assertTrue(screen() instanceof NextMonthBundlesFragment);
        ((TextView) view(R.id.et_amount_mb)).setText(String.valueOf(before - 1000));
        tap(R.id.btn_save);
        assertEquals(before - 1000, member(ANNA).getCountOfGPRSOnNextMonth());
        assertEquals(before, member(ANNA).getCurrentCountOfSharedGPRS());
        assertTrue(screen() instanceof SharedBundlesFragment2);
    }

    private void openAnna() throws InterruptedException {
        RecyclerView rows = (RecyclerView) view(R.id.expHeighLV_members);
        // Clicks the settings icon in the members list's second row, which opens the member change
        // screen.
        shown(rows.getChildAt(1), R.id.imgSettings, new ArrayList<>()).get(0).performClick();
        settle(3000);
        assertTrue(screen() instanceof MemberChangeFragment);
    }

    @Test
    public void ownerRenamesAndRemovesAMember() throws Exception {
        openFamily(IVAN, "Life2024!");
        openAnna();
        ((TextView) view(R.id.etName)).setText("Аня");
        tap(R.id.btnSave);
        assertEquals("Аня", member(ANNA).getUserName());

        // Saved, the screen returns to the group; with a new photo too, once it is uploaded.
        assertTrue(screen() instanceof SharedBundlesFragment2);
        openAnna();
        // A 40×40 PNG in the cache stands as the picked picture and is handed to the screen
        // through onActivityResult with request code 99.
        File photo = new File(drawer.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen().onActivityResult(99, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        tap(R.id.btnSave);
        assertTrue(screen() instanceof SharedBundlesFragment2);
        openAnna();
        tap(R.id.linearLayoutDeleteMemberButton);
        press(DialogInterface.BUTTON_POSITIVE);
        // member() finds no match once the member is removed.
        assertEquals(null, member(ANNA));
    }

    /** The picked picture and its bitmaps as the device makes them: scaling to the same width gives the same bitmap. */
    @Test
    @Config(shadows = PictureStore.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoExactly400PixelsWideIsSavedForTheMember() throws Exception {
        // With PictureStore shadowed and native graphics, bitmaps are decoded and scaled as on a
        // device, here for a picture exactly 400 pixels wide.
        openFamily(IVAN, "Life2024!");
        openAnna();
        File photo = new File(drawer.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen().onActivityResult(99, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        tap(R.id.btnSave);
        assertTrue(screen() instanceof SharedBundlesFragment2);
        assertTrue(member(ANNA).getPhotoUrl() != null);
    }

    @Test
    public void withTheOnlyMemberRemovedTheOwnerIsNotShownHowToShare() throws Exception {
        openFamily(IVAN, "Life2024!");
        // Exactly one share-info block is shown while the group has a member.
        assertEquals(1, shown(screen().getView(), R.id.expList_share_info, new ArrayList<>()).size());
        openAnna();
        tap(R.id.linearLayoutDeleteMemberButton);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen() instanceof SharedBundlesFragment2);
        assertTrue(shown(screen().getView(), R.id.expList_share_info, new ArrayList<>()).isEmpty());
    }

    @Test
    public void ownerConnectsAServiceForTheGroup() throws Exception {
        openFamily(IVAN, "Life2024!");
        ExpandableListView services = (ExpandableListView) view(R.id.expList_add_services);
        // Clicks the first group row of the services list to open that service before connecting
        // it.
        services.performItemClick(services.getChildAt(0), 0, services.getItemIdAtPosition(0));
        settle(1000);
        tap(R.id.btn_activate);
        assertEquals("Услуга «Семейный пакет+» подключена.",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void ownerInvitesAContact() throws Exception {
        openFamily(IVAN, "Life2024!");
        tap(R.id.btn_add_member);
        // The app's contact picker lists the device's address book; its first person is chosen.
        Robolectric.setupContentProvider(HostContacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        tap(R.id.btn_pick_contact);
        // The picker started for a result is run as its own activity, its first contact is
        // clicked, and its result is delivered back to the drawer, which fills in the name.
        Intent pick = shadowOf(drawer).getNextStartedActivityForResult().intent;
        ListContactsActivity contacts = Robolectric.buildActivity(ListContactsActivity.class, pick).setup().get();
        settle(1000);
        shadowOf((ListView) contacts.findViewById(android.R.id.list)).performItemClick(0);
        shadowOf(drawer).receiveResult(pick, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        settle(1000);
        assertEquals("Олег", ((TextView) view(R.id.et_name)).getText().toString());
        tap(R.id.btn_invite);
        // The server stores the invitee as INVITED under the contact's name.
        assertEquals(BundlesMembers.STATUS.INVITED, member("375331112233").getStatus());
        assertEquals("Олег", member("375331112233").getUserName());
    }

    @Test
    public void memberSeesTheGroupAndFillsUp() throws Exception {
        Fragment family = openFamily(ANNA, "Anna_2024");
        assertTrue(family instanceof SharedBundlesFragment);
        assertTrue(((TextView) view(R.id.txt_tariff_info)).getText().length() > 0);
        assertTrue(((TextView) view(R.id.txt_balance_value)).getText().length() > 0);
        // Location and phone permissions are granted before the tap, so the payment screen opens
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE");
        tap(R.id.btnFillUpBalance);
        assertTrue(screen() instanceof AssistPaymentFragment);
    }

    @Test
    public void memberWhoRefusesPhoneAccessIsNotSentToPayment() throws Exception {
        openFamily(ANNA, "Anna_2024");
        tap(R.id.btnFillUpBalance);
        // The request is answered with its first two permissions granted and the third denied, so
        // the member stays on the family screen and the notice asks for the permission.
        ShadowActivity.PermissionsRequest asked = shadowOf(drawer).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        drawer.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        settle(1000);
        assertTrue(screen() instanceof SharedBundlesFragment);
        assertEquals("Уведомление|Нужно разрешение. Его можно дать в настройках телефона.|OK|", dialog());
    }
}
