/*
 * Dialog button handler that restarts the startup downloads through startDownload on the start
 * screen activity, ignoring which button was pressed.
 */
package by.com.bratetra.assistant4life.legacy.activities;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {

    final MainStartActivity activity;

    RetryClickListener(MainStartActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startDownload();
    }
}
