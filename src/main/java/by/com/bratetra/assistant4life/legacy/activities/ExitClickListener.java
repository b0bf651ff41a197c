/*
 * Dialog button handler that finishes the start screen activity, whatever button index it
 * receives.
 */
package by.com.bratetra.assistant4life.legacy.activities;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

    final MainStartActivity activity;

    ExitClickListener(MainStartActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
