/*
 * Drives the part of the app that follows login, using the helpers inherited from
 * DrawerScreenTest. Each test first logs a subscriber in with logIn. It then either runs
 * MainStartActivity through download to get the Intent that start-up launches, or opens
 * LifeDrawerActivity directly through startDrawer. settle is called after each step that loads
 * data, before anything is checked. screen and number read the fragment in the frame container and
 * the phone number on the balance screen, so each test can tell which screen is shown and for
 * which account.
 */
package by.com.bratetra.assistant4life.legacy.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.ViewIds;
import by.com.bratetra.assistant4life.legacy.fragments.DrawerScreenTest;
import by.com.bratetra.assistant4life.legacy.fragments.helper.BalanceFragment;
import by.com.bratetra.assistant4life.view.authorization.AuthorizationActivity;
import standin.server.StandInServer;

/** After login: the start-up download, the drawer's screens, switching accounts, logout. */
@RunWith(RobolectricTestRunner.class)
public class LifeDrawerActivityTest extends DrawerScreenTest {
    /**
     * The drawer under test, set by openDrawer or by the start-up test.
     */
    private LifeDrawerActivity drawer;

    /**
     * Opens the drawer for the account that is logged in; startDrawer is called with null.
     */
    private void openDrawer() throws InterruptedException {
        drawer = startDrawer(null);
    }

    /**
     * The fragment held in frame_container is the screen the drawer currently shows.
     */
    private Fragment screen() {
        return drawer.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /**
     * Reads the number from the view with the ViewIds.txtBalancePhone id.
     */
    private String number() {
        return ((TextView) drawer.findViewById(ViewIds.txtBalancePhone)).getText().toString();
    }

    @Test
    public void startUpDownloadOpensTheDrawerWithThePromoAndTheHomeScreen() throws Exception {
        logIn("375291234567", "Life2024!");
        // download runs the start-up activity and returns the Intent it starts next; the offline
        // test below expects null when nothing is started.
        Intent next = download(Robolectric.buildActivity(MainStartActivity.class).setup().get());
        assertEquals(LifeDrawerActivity.class.getName(), next.getComponent().getClassName());
        // Start-up passes the promo link on as PROMO_ARG, and the drawer then shows a fragment
        // tagged "promo".
        assertEquals("assistant4life://pony", next.getStringExtra("PROMO_ARG"));
        drawer = Robolectric.buildActivity(LifeDrawerActivity.class, next).setup().get();
        settle(2000);
        assertTrue(screen() instanceof BalanceFragment);
        assertNotNull(drawer.getSupportFragmentManager().findFragmentByTag("promo"));
        // The stored number 375291234567 is shown as "+375 29 123 45 67".
        assertEquals("+375 29 123 45 67", number());
    }

    @Test
    public void startUpWithoutTheServerOffersTheNetworkSettingsOrExit() throws Exception {
        logIn("375291234567", "Life2024!");
        // Stopping the server after login makes the start-up download fail.
        StandInServer.stop();
        // Without the server no next activity is started. Instead an alert offers the network
        // settings on the positive button and exit on the negative one.
        assertEquals(null, download(Robolectric.buildActivity(MainStartActivity.class).setup().get()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(text(R.string.btn_inet_dialog_settings), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertEquals(text(R.string.btn_inet_dialog_exit), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
    }

    /**
     * Reads a string resource from the application, so the test can compare button texts.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void eachDrawerItemOpensItsScreenWithItsTitle() throws Exception {
        logIn("375291234567", "Life2024!");
        openDrawer();
        // Drawer items and expected screens are matched by index, so the screens array must follow
        // the order of navigation_drawer_items.
        String[] items = drawer.getResources().getStringArray(R.array.navigation_drawer_items);
        String[] screens = {"BalanceFragment", "ProfileFragment", "ServicesFragment2", "ServicesFragment",
                "AssistPaymentFragment", "FunctionsFragment", "OffersFragment", "TabNewsFragment", "MapFragment",
                "FeedbackFragment", "SettingsFragment"};
        for (int i = 0; i < items.length; i++) {
            // onAccountAdded, given an item's index and text, is the call this test uses to open
            // that drawer item.
            drawer.onAccountAdded(i, items[i]);
            settle(1500);
            // The item's text is the assertion message, so a failure names the item that opened
            // the wrong screen.
            assertEquals(items[i], screens[i], screen().getClass().getSimpleName());
            assertEquals(items[i], drawer.getSupportActionBar().getTitle());
        }
    }

    @Test
    public void switchingAccountsChangesTheNumberShown() throws Exception {
        // Two accounts log in. The number shown first is the second login's, so that account
        // starts as the active one.
        logIn("375297654321", "Anna_2024");
        logIn("375291234567", "Life2024!");
        openDrawer();
        assertEquals("+375 29 123 45 67", number());
        // setActiveTag takes an account's number and switches the drawer to that account.
        drawer.setActiveTag("375297654321");
        settle(3000);
        assertEquals("+375 29 765 43 21", number());
    }

    @Test
    public void logoutRemovesTheAccountAndOpensAuthorization() throws Exception {
        logIn("375291234567", "Life2024!");
        openDrawer();
        // Choosing drawer_exit asks for confirmation first. The positive button confirms the
        // logout.
        drawer.onOptionsItemSelected(new RoboMenuItem(R.id.drawer_exit));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = null;
        // The authorization screen starts only after background work finishes. The loop polls up
        // to 100 times, and next stays null if nothing starts.
        for (int i = 0; i < 100 && next == null; i++) {
            settle(100);
            next = shadowOf(drawer).getNextStartedActivity();
        }
        assertEquals(AuthorizationActivity.class.getName(), next.getComponent().getClassName());
        // The authorization screen receives the logged-out number as data_num.
        assertEquals("375291234567", next.getStringExtra("data_num"));
        Context app = RuntimeEnvironment.getApplication();
        // Logout removes the account from AccountManager, leaving no account of the app's type.
        assertEquals(0, AccountManager.get(app).getAccountsByType(app.getPackageName()).length);
    }
}
