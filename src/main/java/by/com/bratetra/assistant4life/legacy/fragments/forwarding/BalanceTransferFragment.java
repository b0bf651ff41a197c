/*
 * Screen for sending part of the account balance to another number. onCreateView inflates the
 * layout, wires the views and prefills the prefix spinner and number field from the "msisdn"
 * argument. A click schedules TransferRunnable, which validates the input, stores transferTarget
 * and transferAmountText here and enqueues the request. TransferResponseCallback reports the
 * result, and AuthorizationCallback calls restartTask to resend with the stored values.
 * isDenominationActive switches amount parsing, limits and texts between whole amounts and
 * two-decimal amounts.
 */
package by.com.bratetra.assistant4life.legacy.fragments.forwarding;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.authorization.api.BackendApi;
import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.customViews.LifeButton;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;
import by.com.bratetra.assistant4life.legacy.fragments.BaseFragment;
import by.com.bratetra.assistant4life.legacy.models.authorization.Authorization;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Callback;

public class BalanceTransferFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {
    public static final String TAG = "l";
    /**
     * Obtained from Koin in the constructor and shared by TransferRunnable and restartTask.
     */
    BackendApi apiService;

    Spinner prefixSpinner;
    EditText amountInput;
    EditText numberInput;
    private LifeButton submitButton;
    private LifeTextView descriptionView;
    private View rootView;

    private Callback<Authorization> authCallback;
    Callback<APIResponse> transferCallback;

    /**
     * The full number, "375" plus the prefix plus seven digits. TransferRunnable sets it before
     * each send, and restartTask reuses it.
     */
    String transferTarget;
    /**
     * The amount as sent: the raw digits in normal mode, or String.valueOf of the divided double
     * in denomination mode. It is also shown in the success dialog.
     */
    String transferAmountText;

    /**
     * Last text written by AmountTextWatcher, which compares against it to skip its own output.
     */
    String formattedAmount = "";

    /**
     * Limits for normal mode. onCreateView lowers them to 0.01 and 1.5 when denomination is
     * active, and TransferRunnable rejects amounts outside these inclusive bounds.
     */
    double minAmount = 100;
    double maxAmount = 15000;


    public BalanceTransferFragment() {
        apiService = org.koin.java.standalone.KoinJavaComponent.get(BackendApi.class);

        transferCallback = new TransferResponseCallback(BalanceTransferFragment.this);
        authCallback = new AuthorizationCallback(BalanceTransferFragment.this);
    }

    public static BalanceTransferFragment newInstance(String phone) {
        Bundle args = new Bundle();
        args.putString("msisdn", phone);

        BalanceTransferFragment fragment = new BalanceTransferFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onClick(View view) {
        // The transfer runs 500 ms after the click on a Handler bound to the calling thread, so
        // the click listener itself does no work.
        new Handler().postDelayed(new TransferRunnable(BalanceTransferFragment.this, view), 500);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_functions_balance_transfer, container, false);

        // Must run after inflation, because setupViews looks up every view in rootView.
        setupViews();

        if (isDenominationActive()) {
            minAmount = 0.01;
            maxAmount = 1.5;

            descriptionView.setText(R.string.functions_balance_transfer_desc_denomination);
            amountInput.setHint(R.string.functions_balance_transfer_amount_max_hint_denomination);
        }

        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(activity, R.array.functions_balance_transfer_prefix, R.layout.simple_spinner_item);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        prefixSpinner.setAdapter(spinnerAdapter);

        if (getArguments() != null) {
            String msisdn = getArguments().getString("msisdn");
            if (!TextUtils.isEmpty(msisdn)) {

                // the operator code follows the "375" country code
                switch (Integer.valueOf(msisdn.substring(3, 5))) {
                    case 25:
                        prefixSpinner.setSelection(0);
                        break;
                    case 29:
                        prefixSpinner.setSelection(1);
                        break;
                    case 33:
                        prefixSpinner.setSelection(2);
                        break;
                    case 44:
                        prefixSpinner.setSelection(3);
                        break;
                }

                numberInput.setText(msisdn.substring(5));
            }
        }

        setProgress(false);

        return rootView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard when the background is touched; returning false lets the event
        // continue to other handlers.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        return false;
    }

    // true once the current date is past 1.7.2016
    public static boolean isDenominationActive() {
        // Called on every keystroke and on each transfer, so the cutoff is parsed anew each time;
        // the result turns true once the current time passes the fixed cutoff.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
        Date newDate = null;
        try {
            newDate = dateFormat.parse("1.7.2016");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date().after(newDate);
    }

    @Override
    public void setupViews() {
        super.setupViews();

        prefixSpinner = (Spinner) rootView.findViewById(R.id.spinnerBalanceTransfer);
        submitButton = (LifeButton) rootView.findViewById(R.id.btnBalanceTransfer);
        amountInput = (EditText) rootView.findViewById(R.id.etBalanceTransferAmount);
        numberInput = (EditText) rootView.findViewById(R.id.etBalanceTransferNumber);
        descriptionView = (LifeTextView) rootView.findViewById(R.id.tvBalanceTransferDescription);

        // Each setupViews call attaches a new AmountTextWatcher bound to this fragment.
        amountInput.addTextChangedListener(new AmountTextWatcher(BalanceTransferFragment.this));

        submitButton.setOnClickListener(this);

        rootView.setOnTouchListener(this);

        Answers.getInstance().logCustom(new CustomEvent(TAG));
    }

    @Override
    public void restartTask() {
        AppLog.log(TAG, "restartTaskAfterError");

        // Always uses the string-amount endpoint with the stored target and amount text, whichever
        // mode sent the first request.
        apiService.transferBalanceStringAmount(transferTarget, transferAmountText).enqueue(transferCallback);
    }
}
