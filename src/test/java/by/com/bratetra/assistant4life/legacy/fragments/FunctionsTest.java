/*
 * Drives the drawer's functions screen through its real views in a Robolectric-run app signed in
 * against the test server, then checks both the dialogs shown and what the server recorded: sent
 * SMS, stored forwarding and which password it accepts. Each test calls openFunction, which signs
 * in, chooses the functions menu item, clicks one group by list position and taps that group's
 * button; the tests use position 0 for password change, 1 for password saving, 2 for balance
 * transfer and 3 for forwarding. After that a test types into fields, taps buttons (each tap
 * settles so the server's answer arrives) and reads the latest dialog's text.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.account.model.CredentialsImpl;
import by.com.bratetra.assistant4life.authorization.api.BackendApi;
import by.com.bratetra.assistant4life.data.AuthorizationRepository;
import by.com.bratetra.assistant4life.legacy.AppPreferences;
import by.com.bratetra.assistant4life.legacy.models.functions.Forwarding;
import standin.server.StandInServer;

/** The functions of the drawer's "Функции": password change and saving, balance transfer, call forwarding. */
@RunWith(RobolectricTestRunner.class)
public class FunctionsTest extends DrawerScreenTest {

    /** Taps the function's group, then the button of its description. */
    private void openFunction(String msisdn, String password, int position) throws InterruptedException {
        // open signs in, selects the menu item and settles. getChildAt counts only child views
        // that are laid out, so position matches the group only while the list sits at its top.
        open(msisdn, password, R.string.menu_functions);
        ExpandableListView list = view(R.id.expListviewFunctions);
        list.getChildAt(position).performClick();
        // The extra second lets the row holding btnFunctionsChild be laid out, because tap finds
        // it through the activity by id.
        settle(1000);
        tap(R.id.btnFunctionsChild);
    }

    /**
     * Gives the newest SMS the server recorded for the number, or "" when none was sent, so
     * callers can strip digits or compare without a null check.
     */
    private static String lastSms(String msisdn) {
        List<String> sms = StandInServer.sms(msisdn);
        return sms.isEmpty() ? "" : sms.get(sms.size() - 1);
    }

    /**
     * Asks the app's own AuthorizationRepository, taken from Koin, for a token for IVAN. Any
     * RuntimeException counts as a refused password, so old and new passwords are checked straight
     * against the server without the UI.
     */
    private static boolean logsIn(String password) {
        try {
            KoinJavaComponent.get(AuthorizationRepository.class).requestToken(new CredentialsImpl(IVAN, password));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Test
    public void changePasswordWithTheCodeFromSms() throws Exception {
        openFunction(IVAN, "Life2024!", 0);
        type(R.id.etNewPassword, "New_Pass1");
        type(R.id.etNewPasswordRepeat, "New_Pass1");
        tap(R.id.btnChangePassword);
        // The first tap with both fields filled makes the server send a code by SMS. Every
        // non-digit is stripped, so a text such as "Код: 123456" leaves "123456", which must be
        // six digits long.
        String code = lastSms(IVAN).replaceAll("\\D", "");
        assertEquals(6, code.length());

        // Tapping again while the code field is still empty must bring a dialog containing "Код
        // недействителен"; only then is the real code typed.
        tap(R.id.btnChangePassword);
        assertTrue(dialog(), dialog().contains("Код недействителен"));
        type(R.id.ed_otp_code, code);
        tap(R.id.btnChangePassword);
        // Success is judged twice: by the dialog text, and by the server now accepting New_Pass1
        // and refusing Life2024!.
        assertTrue(dialog(), dialog().contains(activity.getString(R.string.dialog_message_ntf1)));
        assertTrue(logsIn("New_Pass1"));
        assertFalse(logsIn("Life2024!"));
    }

    @Test
    public void savePasswordSwitchSetsTheAccountsMessageFlag() throws Exception {
        openFunction(IVAN, "Life2024!", 1);
        // The switch starts checked after a fresh sign-in. Each click must write the account's
        // message flag to AppPreferences at once, with no tap or settle in between.
        SwitchCompat save = view(R.id.pass_check);
        assertTrue(save.isChecked());
        save.performClick();
        assertTrue(AppPreferences.hasMessageFlag(activity, IVAN));
        save.performClick();
        assertFalse(AppPreferences.hasMessageFlag(activity, IVAN));
    }

    @Test
    public void balanceTransferMovesMoneyUntilTheBalanceIsShort() throws Exception {
        openFunction(IVAN, "Life2024!", 2);
        ((Spinner) view(R.id.spinnerBalanceTransfer)).setSelection(1);
        // Spinner position 1 together with "7654321" addresses ANNA, as the SMS check below shows.
        // With the amount still empty, the first tap must stop at err4.
        type(R.id.etBalanceTransferNumber, "7654321");
        tap(R.id.btnBalanceTransfer);
        assertTrue(dialog(), dialog().contains(activity.getString(R.string.dialog_message_err4)));

        type(R.id.etBalanceTransferAmount, "150");
        // The field reformats typed digits as hundredths, so "150" shows as "1,50 руб.".
        assertEquals("1,50 руб.", ((EditText) view(R.id.etBalanceTransferAmount)).getText().toString());
        tap(R.id.btnBalanceTransfer);
        assertTrue(dialog(), dialog().contains("Перевод 1,50 руб. выполнен."));
        // ANNA receives an SMS naming the amount and IVAN's full number, which shows the transfer
        // reached the server.
        assertEquals("Вам переведено 1,50 руб. с номера " + IVAN, lastSms(ANNA));
    }

    @Test
    public void forwardingIsSwitchedOnAndOff() throws Exception {
        openFunction(IVAN, "Life2024!", 3);
        ListView list = view(R.id.listviewForwarding);
        // The adapter count includes footer views, so they are subtracted to count the four
        // forwarding rows. The text shows the forwarding to ANNA that the server starts with.
        assertEquals(4, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertTrue(texts(list), texts(list).contains("Включена на " + ANNA));
        BackendApi api = KoinJavaComponent.get(BackendApi.class);

        // Confirming row 0's dialog without typing a number must bring err24.
        shadowOf(list).performItemClick(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(1000);
        assertTrue(dialog(), dialog().contains(activity.getString(R.string.dialog_message_err24)));

        shadowOf(list).performItemClick(0);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.tvForwardingNumber)).setText("375331112233");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(1500);
        // Confirming row 1's dialog with its positive button leaves the busy forwarding unset
        // (null on the server, where it was ANNA), while row 0 now forwards to 375331112233.
        shadowOf(list).performItemClick(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(1500);

        // The forwarding is read back from the server through the app's BackendApi, so the check
        // does not depend on how the list renders.
        Forwarding forwarding = api.getForwarding().execute().body();
        assertEquals("375331112233", forwarding.getAll());
        assertEquals(null, forwarding.getBusy());
        assertTrue(texts(list), texts(list).contains("Включена на 375331112233"));
    }

    @Test
    public void changedForwardingNumberWithSpacesAndDashesIsRefused() throws Exception {
        openFunction(IVAN, "Life2024!", 3);
        shadowOf((ListView) view(R.id.listviewForwarding)).performItemClick(1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.tvForwardingNumber)).setText("+375 33 111-22-33");
        // A number with "+", spaces and dashes, sent with the neutral button, must be refused with
        // err24. The busy forwarding stored on the server must still be ANNA.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        settle(1500);
        assertTrue(dialog(), dialog().contains(activity.getString(R.string.dialog_message_err24)));
        assertEquals(ANNA, KoinJavaComponent.get(BackendApi.class).getForwarding().execute().body().getBusy());
    }

    @Test
    public void newPasswordIsCheckedBeforeACodeIsAskedFor() throws Exception {
        openFunction(IVAN, "Life2024!", 0);
        // Each row holds the new password, its repeat and the suffix of the expected message.
        // getIdentifier turns the suffix into a dialog_message_ resource at run time, so a missing
        // resource gives id 0 and getString throws.
        String[][] cases = {{"", "", "err4"}, {"Ab1", "Ab1", "err9"}, {"Abcdef1", "Abcdef2", "err3"}, {"abcdef1", "abcdef1", "err111"}};
        for (String[] c : cases) {
            type(R.id.etNewPassword, c[0]);
            type(R.id.etNewPasswordRepeat, c[1]);
            tap(R.id.btnChangePassword);
            int message = activity.getResources().getIdentifier("dialog_message_" + c[2], "string", activity.getPackageName());
            assertTrue(c[2] + ": " + dialog(), dialog().contains(activity.getString(message)));
        }
        // None of the refused inputs may reach the code request, so IVAN gets no SMS.
        assertTrue(StandInServer.sms(IVAN).isEmpty());
    }

    @Test
    public void transferIsRefusedForABadNumberOrAmountOrOneself() throws Exception {
        openFunction(IVAN, "Life2024!", 2);
        Spinner prefix = view(R.id.spinnerBalanceTransfer);
        // Each row holds the prefix position, the number, the amount and the message suffix: a
        // six-digit number, an amount of 151 (1,51, where 150 passes in the test above), and
        // IVAN's own number.
        String[][] cases = {{"1", "765432", "100", "err6"}, {"1", "7654321", "151", "err11"}, {"1", "1234567", "100", "err25"}};
        for (String[] c : cases) {
            prefix.setSelection(Integer.parseInt(c[0]));
            type(R.id.etBalanceTransferNumber, c[1]);
            type(R.id.etBalanceTransferAmount, c[2]);
            tap(R.id.btnBalanceTransfer);
            int message = activity.getResources().getIdentifier("dialog_message_" + c[3], "string", activity.getPackageName());
            assertTrue(c[3] + ": " + dialog(), dialog().contains(activity.getString(message)));
        }
        // No case may reach ANNA, so her SMS list stays empty.
        assertTrue(StandInServer.sms(ANNA).isEmpty());
    }

    @Test
    public void transferIsRefusedWhenTheBalanceIsShort() throws Exception {
        openFunction(ANNA, "Anna_2024", 2);
        ((Spinner) view(R.id.spinnerBalanceTransfer)).setSelection(1);
        type(R.id.etBalanceTransferNumber, "1234567");
        // ANNA sends 1,50 to IVAN three times. The first two sends succeed, as IVAN's two SMS
        // show, and the last dialog must be err12.
        for (int i = 0; i < 3; i++) {
            type(R.id.etBalanceTransferAmount, "150");
            tap(R.id.btnBalanceTransfer);
        }
        assertTrue(dialog(), dialog().contains(activity.getString(R.string.dialog_message_err12)));
        assertEquals(2, StandInServer.sms(IVAN).size());
    }
}
