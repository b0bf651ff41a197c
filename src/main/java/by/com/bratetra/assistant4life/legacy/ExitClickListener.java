/*
 * Exit button handler for NoInternetDialog: it finishes the activity the dialog was created for.
 */
package by.com.bratetra.assistant4life.legacy;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final NoInternetDialog owner;
    ExitClickListener(NoInternetDialog owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.activity.finish();
    }
}
