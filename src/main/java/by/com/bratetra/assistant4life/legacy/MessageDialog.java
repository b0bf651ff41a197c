/*
 * Shows a modal alert in the given activity, with a title picked by message type, the given text
 * and a single OK button. The OK handler gets this dialog and the back_pressed flag (show passes
 * false). The show listener gets the created AlertDialog.
 */
package by.com.bratetra.assistant4life.legacy;

import android.app.Activity;
import android.app.AlertDialog;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.api.ActionCallback;

public class MessageDialog {
    Activity activity;
    ActionCallback callback;

    public MessageDialog(Activity activity){
        this.activity = activity;
    }

    public void setActionCallback(ActionCallback callback){
        this.callback = callback;
    }

    public void show(int type, CharSequence message) {
        showDialog(type, message, false);
    }

    public void showDialog(int type, CharSequence message, boolean back_pressed) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);

        // 1 - notification, 2 - confirmation, anything else - error
        if (type == 1) {
            dialog.setTitle(R.string.dialogs_title_ntf);
        } else if (type == 2) {
            dialog.setTitle(R.string.dialogs_title_cnf);
        } else {
            dialog.setTitle(R.string.dialogs_title_err);
        }

        dialog.setMessage(message);
        // The dialog can't be cancelled, so the back key and outside taps don't close it; OK is
        // the only way out.
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.dialog_button_ok, new BackPressClickListener(this, back_pressed));
        AlertDialog alertDialog = dialog.create();
        alertDialog.setOnShowListener(new ButtonColorShowListener(this, alertDialog));
        alertDialog.show();
    }
}
