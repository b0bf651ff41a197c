/*
 * Tests of the payment fragment on its own inside a plain AppCompatActivity, against a local
 * server started for each test. The flow is two steps on the same pay button: checkNumber() enters
 * a number, taps pay and waits until the progress view is gone. With the check passed, the info
 * block shows, and a second tap with an amount opens the receipt dialog fragment, found by its
 * title tag. waitFor() polls the main looper, since server replies arrive on background threads.
 */
package by.com.bratetra.assistant4life.legacy.fragments.assist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import by.com.bratetra.assistant4life.R;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AssistPaymentFragmentTest {

    private AppCompatActivity activity;
    private AssistPaymentFragment fragment;

    @Before
    public void setUp() throws Exception {
        // The server's address goes into the a4l.server property before the fragment is created,
        // so its requests reach that server; tearDown stops it after each test.
        System.setProperty("a4l.server", StandInServer.start());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = AssistPaymentFragment.newInstance();
        // commitNow makes the fragment's views exist before any test runs.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round advances the main looper's clock 50 ms and sleeps 20 ms of real time so
        // background replies can land; after 30 seconds the final assertion fails the test.
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    private void tapPay() {
        activity.findViewById(R.id.btn_pay).performClick();
        // Idling runs what the click posted, so validation errors are set before the next line
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean blocksShown() {
        return activity.findViewById(R.id.info_block).getVisibility() == View.VISIBLE;
    }

    private void checkNumber(String msisdn) throws InterruptedException {
        field(R.id.phone_number).setText(msisdn);
        tapPay();
        // The progress view turning GONE marks the end of the number check.
        waitFor(() -> activity.findViewById(R.id.progress).getVisibility() == View.GONE);
    }

    private DialogFragment receipt() {
        // The receipt is a dialog fragment whose tag is the receipt title string; null means none
        // was shown.
        return (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(activity.getString(R.string.title_check_payment_info));
    }

    @Test
    public void checkedNumberPaysThroughTheSdkAndTheReceiptSaysNotPaid() throws Exception {
        checkNumber("375291234567");
        assertTrue(blocksShown());
        assertTrue(((TextView) activity.findViewById(R.id.message_info)).getText().toString().startsWith("Баланс номера"));
        field(R.id.amount).setText("10");
        tapPay();
        waitFor(() -> receipt() != null);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = receipt().getDialog();
        TextView state = dialog.findViewById(R.id.result_operation);
        // The order comes back declined, shown in the declined text and colour.
        assertEquals(activity.getString(R.string.order_state_declined), state.getText().toString());
        assertEquals(activity.getColor(R.color.order_state_declined), state.getCurrentTextColor());
        assertEquals("375291234567", ((TextView) dialog.findViewById(R.id.number_phone)).getText().toString());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK starts again from the number check
        assertTrue(!blocksShown() && !fragment.isMsisdnChecked());
    }

    @Test
    public void unknownOrMalformedNumberIsRefusedOnThePhoneField() throws Exception {
        // An unknown number and a malformed one each leave their own error on the phone field.
        checkNumber("375290000000");
        assertEquals("Номер не обслуживается оператором", field(R.id.phone_number).getError().toString());
        checkNumber("12345");
        assertEquals("Номер вводится в виде 375XXXXXXXXX", field(R.id.phone_number).getError().toString());
        assertTrue(!blocksShown() && !fragment.isMsisdnChecked());
    }

    @Test
    public void emptyOutOfLimitsAmountOrBadEmailMakesNoOrder() throws Exception {
        checkNumber("375291234567");
        field(R.id.amount).setText("");
        tapPay();
        assertEquals(activity.getString(R.string.payment_error_amount_empty), field(R.id.amount).getError().toString());
        field(R.id.amount).setText("600");
        tapPay();
        // 600 is over the 500.00 upper limit, so the amount field carries the range error.
        assertEquals("Сумма от 1.00 до 500.00.", field(R.id.amount).getError().toString());
        field(R.id.amount).setText("5");
        field(R.id.email).setText("no-at-sign");
        tapPay();
        assertEquals(activity.getString(R.string.payment_error_email), field(R.id.email).getError().toString());
        // Sleeping and idling give a wrongly sent order time to open a receipt before asserting
        // that none exists.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(receipt());
    }

    @Test
    public void amountFieldTakesACommaAndRefusesAThirdDecimalOrTooLargeAValue() {
        EditText amount = field(R.id.amount);
        // Characters are appended one at a time so the amount filter sees each keystroke: the
        // comma becomes a dot, "0" is accepted as a second decimal and "7" as a third is refused.
        amount.getText().append("1");
        amount.getText().append(",");
        amount.getText().append("5");
        assertEquals("1.5", amount.getText().toString());
        amount.getText().append("0");
        amount.getText().append("7");
        assertEquals("1.50", amount.getText().toString());
        amount.setText("9999");
        // A fifth digit after 9999 is refused as too large a value.
        amount.getText().append("9");
        assertEquals("9999", amount.getText().toString());
        amount.setText("");
        // A bare dot is completed to "0.".
        amount.getText().append(".");
        assertEquals("0.", amount.getText().toString());
    }

    @Test
    public void typingOverPartOfTheAmountReplacesThatPart() {
        EditText amount = field(R.id.amount);
        amount.setText("1.50");
        // Replacing "50" at positions 2 to 4 with "5" leaves "1." plus "5", so the edit goes
        // through the same filter.
        amount.getText().replace(2, 4, "5");
        assertEquals("1.5", amount.getText().toString());
    }

    @Test
    public void otherWaysOfPayingOpenTheirPages() {
        // Other ways of paying open the operator's page in an ACTION_VIEW intent.
        activity.findViewById(R.id.payment_other).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.mobile-operator.example/private/about/kak_oplatit", intent.getDataString());
    }
}
