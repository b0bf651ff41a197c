/*
 * Colours the positive button of the confirmation dialog once the dialog is shown, and
 * ConfirmDialogFragment registers it as that dialog's show listener.
 */
package by.com.bratetra.assistant4life.legacy.dialogs;

import android.content.DialogInterface;
import android.graphics.Color;

import androidx.appcompat.app.AlertDialog;

class ButtonColorListener implements DialogInterface.OnShowListener {

    final ConfirmDialogFragment fragment;
    final AlertDialog dialog;

    ButtonColorListener(ConfirmDialogFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // getButton returns a button only after the dialog has been created, which is why the
        // colour is set in onShow.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(Color.parseColor("#002395"));
    }
}
