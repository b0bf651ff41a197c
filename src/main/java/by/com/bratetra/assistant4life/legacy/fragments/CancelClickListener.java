/*
 * Negative-button handler for MemberChangeFragment dialogs; it only cancels the dialog, so no
 * request is sent and the progress state stays as it was.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final MemberChangeFragment fragment;

    CancelClickListener(MemberChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
