package by.com.bratetra.assistant4life.legacy.fragments;

import android.content.DialogInterface;

/**
 * Dialog click listener that finishes the owning fragment's activity whichever button was pressed.
 */
class FinishActivityClickListener implements DialogInterface.OnClickListener {
    final BaseFragment owner;

    FinishActivityClickListener(BaseFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and which arguments are ignored, so any button attached to this listener
        // closes the whole activity.
        owner.activity.finish();
    }
}
