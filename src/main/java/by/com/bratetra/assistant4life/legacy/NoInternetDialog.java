/*
 * Builds and shows the no-internet alert for an activity, with buttons to exit the activity, pick
 * a Wi-Fi network, or just close it. The dialog is kept in a field so that dismiss and isShowing
 * can act on it. The separate listener classes reach the package-private activity and dialog
 * fields through their owner reference.
 */
package by.com.bratetra.assistant4life.legacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.WindowManager;

import by.com.bratetra.assistant4life.R;

public class NoInternetDialog {
    private static final String LOG_TAG = "t";

    Activity activity;
    AlertDialog dialog;

    public NoInternetDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        AppLog.log(LOG_TAG, "show");
        // Any dialog still on screen is closed first, so repeated calls don't stack alerts.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (dialog == null || !dialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.no_internet_title);
            builder.setMessage(R.string.dialog_message_err23);
            builder.setCancelable(false);
            builder.setNegativeButton(R.string.btn_inet_dialog_exit, new ExitClickListener(this));
            builder.setPositiveButton(R.string.btn_inet_dialog_settings, new WifiSettingsClickListener(this));
            builder.setNeutralButton(R.string.dialog_button_cancel, new NoOpClickListener(this));
            dialog = builder.create();
            dialog.setOnShowListener(new ButtonColorShowListener2(this));
            // show throws BadTokenException when the activity's window is no longer valid, for
            // example after the activity has finished. The exception is caught and printed so the
            // caller keeps running.
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }

    public void dismiss() {
        AppLog.log(LOG_TAG, "dismiss");

        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

}
