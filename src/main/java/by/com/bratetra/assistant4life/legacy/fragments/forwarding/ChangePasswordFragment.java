/*
 * Lets the user set a new password in two steps confirmed by a one-time code sent by SMS. While
 * the form scroll view is visible, the change button validates the two password fields and
 * requests a code through sendOtp. When the form is hidden, the same button sends the code and the
 * new password to changePassword. The resend button requests another code and starts a 60-second
 * ResendTimer. Each click hides the keyboard and runs its action 200 ms later on a Handler, which
 * onDetach clears, and onDestroyView cancels the timer.
 */
package by.com.bratetra.assistant4life.legacy.fragments.forwarding;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.crashlytics.android.answers.Answers;

import com.crashlytics.android.answers.CustomEvent;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.AnalyticsHelper;
import by.com.bratetra.assistant4life.legacy.ApiClient;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.MessageDialog;
import by.com.bratetra.assistant4life.legacy.api.ApiService;
import by.com.bratetra.assistant4life.legacy.fragments.BaseFragment;

import retrofit2.Callback;

public class ChangePasswordFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The visibility of scrollView decides which step the change button performs, and the
     * visibility of otpFrame decides which focus listeners hide the keyboard.
     */
    RelativeLayout scrollView;
    RelativeLayout otpFrame;
    AppCompatEditText newPasswordInput;
    AppCompatEditText repeatPasswordInput;
    private AppCompatEditText otpInput;
    private TextView descriptionView;
    TextView timerView;
    AppCompatButton changeButton;
    AppCompatButton resendButton;
    private CountDownTimer resendTimer;
    private Handler handler;
    private View allFragmentView;

    /**
     * Both callbacks are created once with the fragment and reused for every request:
     * changeCallback for changePassword, and resendCallback for the first code request as well as
     * for resends.
     */
    Callback<APIResponse> changeCallback = new ProfileCallback(this);
    Callback<APIResponse> resendCallback = new ConfirmCodeCallback(this);

    /**
     * Also used as the name of the custom Answers event logged at the end of setupViews.
     */
    public static final String TAG = "p";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated into allFragmentView before setupViews runs, because setupViews
        // looks every view up in it.
        allFragmentView = inflater.inflate(R.layout.fragment_functions_change_password, container, false);
        setupViews();
        setProgress(false);
        // Created on the thread running onCreateView, so the delayed click actions run on the UI
        // thread and may touch views.
        handler = new Handler();
        return allFragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // resendTimer stays null until the resend button is first used, so the check avoids
        // cancelling a timer that was never created.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }

    @Override
    public void onDetach() {
        if (handler != null) {
            // A null token removes every pending posted action, so a delayed click action cannot
            // run after the fragment has left its activity.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDetach();
    }

    @Override
    public void setupViews() {
        super.setupViews();
        newPasswordInput = allFragmentView.findViewById(R.id.etNewPassword);
        repeatPasswordInput = allFragmentView.findViewById(R.id.etNewPasswordRepeat);
        descriptionView = allFragmentView.findViewById(R.id.tvDescription);
        changeButton = allFragmentView.findViewById(R.id.btnChangePassword);
        scrollView = allFragmentView.findViewById(R.id.scroll_view);
        otpFrame = allFragmentView.findViewById(R.id.otp_frame);
        otpInput = allFragmentView.findViewById(R.id.ed_otp_code);
        resendButton = allFragmentView.findViewById(R.id.btn_re_request);
        changeButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
        timerView = allFragmentView.findViewById(R.id.tvTimer);
        // The keyboard is hidden when either password field loses focus, unless the other password
        // field holds focus or the code frame is shown.
        newPasswordInput.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                if (!repeatPasswordInput.hasFocus() && otpFrame.getVisibility() == View.GONE) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
        repeatPasswordInput.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                if (!newPasswordInput.hasFocus() && otpFrame.getVisibility() == View.GONE) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
        // The code field hides the keyboard on focus loss only while the code frame is visible.
        otpInput.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                if (otpFrame.getVisibility() == View.VISIBLE) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
        // Tapping the description or the timer text hides the keyboard as well.
        descriptionView.setOnClickListener(view -> {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        });
        timerView.setOnClickListener(view -> {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        });

        Answers.getInstance().logCustom(new CustomEvent(TAG));
    }

    @Override
    public void onClick(View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Delay so the keyboard is hidden before the action runs
        handler.postDelayed(() -> {
            switch (view.getId()) {
                case R.id.btnChangePassword:
                    // In step one the inputs are checked in order, and the first failing rule
                    // shows its message. For example, "abc" stops at the length check, and
                    // "Abc123" with repeat "Abc124" stops at the mismatch check.
                    if (scrollView.getVisibility() == View.VISIBLE) {
                        String newPassword = newPasswordInput.getText().toString();
                        String newPasswordRepeat = repeatPasswordInput.getText().toString();
                        MessageDialog messageDialog = new MessageDialog(activity);
                        if (TextUtils.isEmpty(newPassword)) {
                            messageDialog.show(0, getString(R.string.dialog_message_err4));
                        } else if (newPassword.length() < 6){
                            messageDialog.show(0, getString(R.string.dialog_message_err9));
                        } else if (newPassword.compareTo(newPasswordRepeat) != 0) {
                            messageDialog.show(0, getString(R.string.dialog_message_err3));
                        } else if (TextUtils.isEmpty(newPasswordRepeat)) {
                            messageDialog.show(0, getString(R.string.dialog_message_err3));
                        } else if (!newPassword.matches("^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.{6,31}$).*$")) {
                            // Requires a digit, a lower-case and an upper-case letter
                            messageDialog.show(0, getString(R.string.dialog_message_err111));
                        } else {
                            // Reached only when the regex also passes, which caps the length at 31
                            // characters, so "Abc1234" gets here while a 32-character password
                            // shows err111. Only the code is requested here, and the password is
                            // not sent yet.
                            ApiService confirmClient = ApiClient.createOauthService(ApiService.class);
                            confirmClient.sendOtp(Assistant4LifeApplication.getInstance().getActiveAccountName(), "sms").enqueue(resendCallback);
                            setProgress(true);
                        }
                    } else {
                        // Step two reads the new password from the field again, so an edit made
                        // after the code was requested changes what is sent, and the repeat field
                        // is not compared again.
                        String newPassword = newPasswordInput.getText().toString();
                        String otp = otpInput.getText().toString();
                        AnalyticsHelper.sendGAEventDefault(getString(R.string.functions_password), getString(R.string.analytics_screen_name_functions), getString(R.string.analytics_action_change_password));
                        ApiService confirmClient = ApiClient.createOauthService(ApiService.class);
                        confirmClient.changePassword(Assistant4LifeApplication.getInstance().getActiveAccountName(), "sms", otp, newPassword).enqueue(changeCallback);
                        setProgress(true);
                    }
                    break;
                case R.id.btn_re_request:
                    // The button is disabled before the timer starts, and ResendTimer receives
                    // 60000 ms in total with 1000 ms ticks.
                    resendButton.setEnabled(false);
                    resendTimer = new ResendTimer(this, 60000L, 1000L);
                    resendTimer.start();
                    // The same sendOtp request and resendCallback as in step one, so a resend is
                    // handled exactly like the first code request.
                    ApiService confirmClient = ApiClient.createOauthService(ApiService.class);
                    confirmClient.sendOtp(Assistant4LifeApplication.getInstance().getActiveAccountName(), "sms").enqueue(resendCallback);
                    setProgress(true);
                    break;
            }
        }, 200);
    }
}
