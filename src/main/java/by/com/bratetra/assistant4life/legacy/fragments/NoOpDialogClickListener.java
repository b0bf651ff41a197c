/*
 * Dialog click listener whose onClick does nothing, leaving any handling of the pressed button to
 * the dialog itself.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final BaseFragment owner;

    NoOpDialogClickListener(BaseFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
