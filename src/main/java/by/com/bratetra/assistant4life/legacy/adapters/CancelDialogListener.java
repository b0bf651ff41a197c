/*
 * Negative button of the account removal confirmation: it only cancels the dialog, leaving the
 * account untouched.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final DeleteConfirmClickListener parent;

    CancelDialogListener(DeleteConfirmClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
