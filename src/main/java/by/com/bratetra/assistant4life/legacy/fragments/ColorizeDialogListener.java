/*
 * Recolours the positive and negative buttons of an AlertDialog once it is shown, because
 * getButton returns them only after the dialog has been shown.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;

class ColorizeDialogListener implements DialogInterface.OnShowListener {

    final MemberChangeFragment owner;
    final AlertDialog dialog;

    ColorizeDialogListener(MemberChangeFragment owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Uses the dialog stored at construction, not the parameter, and gives both buttons the
        // same fixed colour.
        this.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#002395"));
        this.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#002395"));
    }
}
