package by.com.bratetra.assistant4life.legacy.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.AnalyticsHelper;
import by.com.bratetra.assistant4life.legacy.activities.LifeDrawerActivity;
import by.com.bratetra.assistant4life.legacy.models.Banners;

/**
 * Base of the screens shown in the drawer activity: keeps the host activity, shows the error
 * dialogs and reports the screen name to analytics.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    public Activity activity;
    AlertDialog errorDialog;
    /**
     * The banner of the screen's list header.
     */
    protected Banners banners;

    @Override
    public void onAttach(Context context) {
        // Set first, so subclasses that override onAttach(Activity) already see it.
        activity = (Activity) context;
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        String screenName = getScreenName();
        if (screenName != null) {
            AnalyticsHelper.sendGAAppView(screenName);
        }
    }

    /**
     * Finds the screen's views; subclasses call it once their layout is inflated.
     */
    public void setupViews() {
    }

    /**
     * Reruns the screen's failed load; subclasses start their requests after this.
     */
    public void restartTask() {
        setProgress(true);
    }

    /**
     * Name sent to analytics when the screen is shown; null sends nothing.
     */
    @Nullable
    protected String getScreenName() {
        return null;
    }

    @Override
    public void onClick(View v) {
    }

    public void setProgress(boolean visible) {
        ((LifeDrawerActivity) activity).setProgressBarVisible(visible);
    }

    /**
     * An error message with a button that only closes it.
     */
    public void showErrorDialogWithMessage(Activity activity, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialogs_title_err);
        builder.setMessage(TextUtils.isEmpty(message) ? activity.getString(R.string.dialog_message_err200) : message);
        builder.setPositiveButton(R.string.dialog_button_ok, new NoOpDialogClickListener(this));
        show(builder, new ButtonColorShowListener(this));
    }

    /**
     * The generic error message.
     */
    public void showErrorDialog(Activity activity) {
        showErrorDialogWithMessage(activity, null);
    }

    /**
     * A request got no answer: the drawer activity reloads the account's data and tells when the
     * network is down.
     */
    public void reloadDrawer() {
        LifeDrawerActivity.retryTaskFromActivity((LifeDrawerActivity) activity);
    }

    /**
     * The server refused the request: its error description with retry, cancel and exit.
     */
    public void onErrorResponse(String errorBody) {
        setProgress(false);
        String message;
        try {
            message = new Gson().fromJson(errorBody, APIResponse.class).getErrorDescription();
        } catch (RuntimeException e) {
            // Not an error body (a failure's message): shown as it is.
            message = errorBody;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialogs_title_err);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.dialog_button_retry, new RetryClickListener2(this));
        builder.setNegativeButton(R.string.dialog_button_cancel, new NoOpDialogClickListener(this));
        builder.setNeutralButton(R.string.dialog_button_exit, new FinishActivityClickListener(this));
        show(builder, new ThreeButtonColorShowListener(this));
    }

    /**
     * The request did not reach the server: retry or exit.
     */
    public void onHttpError(String message) {
        setProgress(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.network_error);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.dialog_button_retry, new RetryClickListener(this));
        builder.setNegativeButton(R.string.dialog_button_exit, new ExitClickListener(this));
        show(builder, new ButtonColorShowListener(this));
    }

    /**
     * One error dialog at a time: while one is showing, a new one is dropped.
     */
    private void show(AlertDialog.Builder builder, DialogInterface.OnShowListener colors) {
        if (errorDialog != null && errorDialog.isShowing()) {
            return;
        }
        errorDialog = builder.create();
        errorDialog.setOnShowListener(colors);
        try {
            errorDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }
}
