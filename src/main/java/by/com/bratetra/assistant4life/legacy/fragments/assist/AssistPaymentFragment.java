/*
 * A balance top-up form built on the Assist SDK, working in two stages held by msisdnChecked.
 * checkMsisdn sends the entered number to PaymentApi with a MsisdnResponseCallback, and
 * showPaymentBlocks and setMsisdnChecked open the amount and e-mail stage. In that stage
 * validateFields, pay and onPaymentSuccess create the order and hand the merchant ID, order
 * number, amount and e-mail to AssistSDK.pay. The SDK answers through onResult, which opens
 * CheckPaymentInfoDialog under RECEIPT_REQUEST, and onActivityResult for that code resets the
 * form. msisdnInfo and msisdnChecked survive recreation through the saved-instance bundle.
 */
package by.com.bratetra.assistant4life.legacy.fragments.assist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.ApiClient;
import by.com.bratetra.assistant4life.legacy.api.PaymentApi;
import by.com.bratetra.assistant4life.legacy.fragments.BaseFragment;
import by.com.bratetra.assistant4life.legacy.models.assist.ErrorMessage;
import by.com.bratetra.assistant4life.legacy.models.assist.FieldErrorType;
import by.com.bratetra.assistant4life.legacy.models.assist.MsisdnRequest;
import by.com.bratetra.assistant4life.legacy.models.assist.OrderState;
import by.com.bratetra.assistant4life.legacy.models.assist.PaymentRequest;
import by.com.bratetra.assistant4life.legacy.models.assist.PaymentResponse;
import by.com.bratetra.assistant4life.legacy.models.assist.Status;
import by.com.bratetra.assistant4life.legacy.utils.DecimalInputFilter;
import ru.assisttech.sdk.AssistResult;
import ru.assisttech.sdk.AssistSDK;

/**
 * Пополнение баланса через Assist: the first tap on Pay checks the number on the server, which
 * opens the amount and e-mail fields; the next makes the order and hands it to the Assist SDK,
 * whose result is shown in the receipt dialog.
 */
public class AssistPaymentFragment extends BaseFragment implements AssistSDK.ResultListener {

    /**
     * Request code the receipt dialog is opened with; onActivityResult resets the form only for
     * this code.
     */
    private static final int RECEIPT_REQUEST = 1;

    /**
     * The last answer of the number check: payment limits, the suggested amount and the message.
     */
    public static class MsisdnInfo implements Parcelable {
        /**
         * The limits are nullable Floats: validateAmount skips a missing bound, and writeToParcel
         * uses writeValue so that null survives the round trip.
         */
        Float maxPayment;
        Float minPayment;
        Float amount;
        String message;
        Status status;

        public MsisdnInfo(Float maxPayment, Float minPayment, Float amount, String message, Status status) {
            this.maxPayment = maxPayment;
            this.minPayment = minPayment;
            this.amount = amount;
            this.message = message;
            this.status = status;
        }

        /**
         * getParcelable in onCreateView rebuilds a saved msisdnInfo through this creator.
         */
        public static final Creator<MsisdnInfo> CREATOR = new MsisdnInfoCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The write order must match the Parcel constructor's read order exactly: three
            // Floats, the message, then the status name.
            out.writeValue(maxPayment);
            out.writeValue(minPayment);
            out.writeValue(amount);
            out.writeString(message);
            // The status is stored by its enum name, so it must be non-null when the object is
            // saved.
            out.writeString(status.name());
        }

        MsisdnInfo(Parcel in) {
            this.maxPayment = (Float) in.readValue(Float.class.getClassLoader());
            this.minPayment = (Float) in.readValue(Float.class.getClassLoader());
            this.amount = (Float) in.readValue(Float.class.getClassLoader());
            this.message = in.readString();
            // valueOf needs exactly the name written by writeToParcel; an unknown name throws
            // IllegalArgumentException.
            this.status = Status.valueOf(in.readString());
        }
    }

    /**
     * Stays null until a number check has been answered; while it is null, validateAmount applies
     * no limits.
     */
    MsisdnInfo msisdnInfo;
    EditText phoneNumberField;
    EditText amountField;
    EditText emailField;
    /**
     * At most 4 integer and 2 fraction digits; the limits of the number are checked on Pay.
     */
    InputFilter amountFilter = new DecimalInputFilter(4, 2, 9999.99);

    private View paymentBlocks;
    private View errorBlock;
    private View progress;
    private View payButton;
    private TextView messageView;
    private TextView errorView;
    /**
     * The stage flag: false while only the number is asked for, true once the payment fields are
     * open.
     */
    private boolean msisdnChecked;
    private PaymentApi paymentApi;
    /**
     * Kept from the order response so that onResult can put it on the receipt.
     */
    private Integer orderNumber;

    public static AssistPaymentFragment newInstance() {
        return new AssistPaymentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assist_payment, container, false);
        phoneNumberField = view.findViewById(R.id.phone_number);
        amountField = view.findViewById(R.id.amount);
        emailField = view.findViewById(R.id.email);
        paymentBlocks = view.findViewById(R.id.info_block);
        errorBlock = view.findViewById(R.id.error_layout);
        errorView = view.findViewById(R.id.text_info);
        messageView = view.findViewById(R.id.message_info);
        progress = view.findViewById(R.id.progress);
        payButton = view.findViewById(R.id.btn_pay);

        amountField.setFilters(new InputFilter[]{amountFilter});
        amountField.addTextChangedListener(new AmountTextWatcher(this));
        PaymentFocusListener focusListener = new PaymentFocusListener(this);
        amountField.setOnFocusChangeListener(focusListener);
        emailField.setOnFocusChangeListener(focusListener);
        PaymentClickListener clickListener = new PaymentClickListener(this);
        payButton.setOnClickListener(clickListener);
        view.findViewById(R.id.payment_phone_number).setOnClickListener(clickListener);
        view.findViewById(R.id.payment_fine).setOnClickListener(clickListener);
        view.findViewById(R.id.payment_other).setOnClickListener(clickListener);

        paymentApi = ApiClient.createService(PaymentApi.class, false, true);

        // Restoring the state before the check below lets a recreated screen reopen the payment
        // block without a new number check.
        if (savedInstanceState != null) {
            msisdnInfo = savedInstanceState.getParcelable("msisdn_info");
            msisdnChecked = savedInstanceState.getBoolean("msisdn_checked");
        }
        if (msisdnChecked) {
            showPaymentBlocks();
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("msisdn_info", msisdnInfo);
        outState.putBoolean("msisdn_checked", msisdnChecked);
    }

    @Nullable
    @Override
    protected String getScreenName() {
        return getString(R.string.title_payment);
    }

    void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    void hideKeyboard() {
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    void showMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    void showPaymentBlocks() {
        // Opening the payment block also hides any earlier unexpected-error panel.
        showUnexpectedError(false, null);
        paymentBlocks.setVisibility(View.VISIBLE);
    }

    /**
     * Back to the number alone: the amount and e-mail fields, their errors and the message go.
     */
    void hidePaymentBlocks() {
        paymentBlocks.setVisibility(View.GONE);
        amountField.setError(null);
        emailField.setError(null);
        showMessage(null);
    }

    void showUnexpectedError(boolean show, String message) {
        // A null or empty message falls back to the generic error string. The text is set even
        // when the panel is being hidden.
        errorView.setText(TextUtils.isEmpty(message) ? getString(R.string.dialog_message_err200) : message);
        errorBlock.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Each error goes to the field its type names; one of no field is shown as the message.
     */
    void showFieldErrors(List<ErrorMessage> errors) {
        // A null list means no field errors were sent, so every field keeps its current state.
        if (errors == null) {
            return;
        }
        for (ErrorMessage error : errors) {
            if (FieldErrorType.PHONE_NUMBER.getValue().equals(error.getType())) {
                phoneNumberField.setError(error.getMessage());
            } else if (FieldErrorType.AMOUNT.getValue().equals(error.getType())) {
                amountField.setError(error.getMessage());
            } else if (FieldErrorType.EMAIL.getValue().equals(error.getType())) {
                emailField.setError(error.getMessage());
            } else {
                // Errors of an unknown type go to showMessage. With several such errors, only the
                // last one stays visible.
                showMessage(error.getMessage());
            }
        }
    }

    void setLoading(boolean loading) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Pay is disabled while a request runs, so a second tap cannot start another one.
        payButton.setEnabled(!loading);
    }

    boolean isMsisdnChecked() {
        return msisdnChecked;
    }

    void setMsisdnChecked(boolean checked) {
        msisdnChecked = checked;
    }

    boolean validateFields() {
        // The amount result is held in a local first so that both checks always run and both
        // fields show their errors. Writing validateEmail() && validateAmount() would skip the
        // amount whenever the e-mail fails.
        boolean amountValid = validateAmount();
        return validateEmail() && amountValid;
    }

    /**
     * The amount is required and must lie within the limits of the checked number.
     */
    boolean validateAmount() {
        String text = amountField.getText().toString();
        float amount;
        try {
            // Empty or non-numeric text throws here and is reported as a missing amount.
            amount = Float.parseFloat(text);
        } catch (NumberFormatException e) {
            amountField.setError(getString(R.string.payment_error_amount_empty));
            return false;
        }
        // Each bound applies only when it is present, and && binds tighter than ||. For example,
        // with min 1.0 and max 500.0, the amounts 0.5 and 600 fail, while 1.0 and 500.0 pass,
        // because both bounds are inclusive.
        if (msisdnInfo != null && (msisdnInfo.minPayment != null && amount < msisdnInfo.minPayment
                || msisdnInfo.maxPayment != null && amount > msisdnInfo.maxPayment)) {
            // A missing bound is shown as 0 in the limits message.
            amountField.setError(getString(R.string.payment_error_amount_limits,
                    msisdnInfo.minPayment == null ? 0f : msisdnInfo.minPayment,
                    msisdnInfo.maxPayment == null ? 0f : msisdnInfo.maxPayment));
            return false;
        }
        amountField.setError(null);
        return true;
    }

    /**
     * The e-mail for the receipt may be left empty; a given one must look like an address.
     */
    boolean validateEmail() {
        // Surrounding whitespace is trimmed before the check, and pay sends the same trimmed
        // value.
        String email = emailField.getText().toString().trim();
        if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailField.setError(getString(R.string.payment_error_email));
            return false;
        }
        emailField.setError(null);
        return true;
    }

    void checkMsisdn() {
        String msisdn = phoneNumberField.getText().toString().trim();
        // An empty number is refused locally: no request is sent and loading is not switched on.
        if (msisdn.isEmpty()) {
            phoneNumberField.setError(getString(R.string.dialog_message_err24));
            return;
        }
        // Loading is switched on before enqueue, so Pay is already disabled while the check is in
        // flight.
        setLoading(true);
        paymentApi.checkMsisdn(new MsisdnRequest(msisdn)).enqueue(new MsisdnResponseCallback(this));
    }

    void pay() {
        // The amount text must parse, because pay does no validation of its own and does not
        // change the loading state.
        PaymentRequest request = new PaymentRequest(phoneNumberField.getText().toString().trim(),
                emailField.getText().toString().trim(), Float.parseFloat(amountField.getText().toString()));
        paymentApi.createPayment(request).enqueue(new PaymentResponseCallback(this));
    }

    /**
     * The suggested amount (what the next fee needs) fills the field when there is one.
     */
    void setAmountFromMsisdn(Float amount) {
        // Null, zero or negative suggestions leave the field as it is. Locale.US keeps a dot as
        // the decimal separator, so 12.5 becomes "12.50", which parseFloat reads back.
        if (amount != null && amount > 0) {
            amountField.setText(String.format(Locale.US, "%.2f", amount));
        }
    }

    /**
     * The order is made: the Assist SDK takes the payment.
     */
    void onPaymentSuccess(PaymentResponse response) {
        // The number is stored before the SDK call because onResult reads it later for the
        // receipt.
        orderNumber = response.getOrderNumber();
        // The amount goes to the SDK as the raw field text, while the e-mail is trimmed. This
        // fragment receives the SDK's result.
        AssistSDK.pay(activity, response.getMerchantID(), String.valueOf(orderNumber),
                amountField.getText().toString(), emailField.getText().toString().trim(), this);
    }

    /**
     * The SDK's answer, shown in the receipt.
     */
    @Override
    public void onResult(AssistResult result) {
        // The receipt date is the moment the result arrived, formatted for the device locale. The
        // phone and amount are read again from the fields.
        CheckPaymentInfoDialog.PaymentInfo info = new CheckPaymentInfoDialog.PaymentInfo(
                result.getBillNumber(), String.valueOf(orderNumber), phoneNumberField.getText().toString().trim(),
                new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(new Date()),
                amountField.getText().toString(), OrderState.from(result.getOrderState()));
        // The dialog receives this fragment and RECEIPT_REQUEST, so its result can come back to
        // onActivityResult under that code.
        CheckPaymentInfoDialog.newInstance(info, this, RECEIPT_REQUEST)
                .show(getFragmentManager(), getString(R.string.title_check_payment_info));
    }

    /**
     * The receipt was closed: the form starts again from the number check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RECEIPT_REQUEST) {
            // Clearing the flag, the block and the amount returns the form to the number-check
            // stage. The phone number and e-mail text are kept.
            setMsisdnChecked(false);
            hidePaymentBlocks();
            amountField.setText("");
        }
    }
}
