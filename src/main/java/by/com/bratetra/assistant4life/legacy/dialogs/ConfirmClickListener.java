/*
 * Handles the OK tap of ConfirmDialogFragment by passing the fragment to its listener.
 */
package by.com.bratetra.assistant4life.legacy.dialogs;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final ConfirmDialogFragment fragment;

    ConfirmClickListener(ConfirmDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The listener is optional; with none set, the tap only closes the dialog.
        if (fragment.listener != null)
            fragment.listener.onConfirm(fragment);
    }
}
