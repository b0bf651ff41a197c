/*
 * Cancel button handler for NoInternetDialog that does nothing, so the click only closes the
 * dialog, which AlertDialog buttons do by default.
 */
package by.com.bratetra.assistant4life.legacy;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final NoInternetDialog owner;
    NoOpClickListener(NoInternetDialog owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        //NOTHING TODO
    }
}
