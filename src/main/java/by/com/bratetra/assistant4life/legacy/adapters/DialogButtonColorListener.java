/*
 * Colors both buttons of the removal confirmation dialog once it appears on screen.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;

class DialogButtonColorListener implements DialogInterface.OnShowListener {
    final DeleteConfirmClickListener parent;
    final AlertDialog dialog;

    DialogButtonColorListener(DeleteConfirmClickListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Uses the dialog stored at construction rather than the parameter; as wired by
        // DeleteConfirmClickListener both are the same dialog.
        this.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#002395"));
        this.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#002395"));
    }
}
