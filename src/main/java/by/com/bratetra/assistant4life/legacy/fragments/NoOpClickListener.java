/*
 * Dialog click handler whose onClick does nothing, for places that need a listener but no action.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {

    final MapFragment owner;

    NoOpClickListener(MapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) { }
}
