/*
 * A dialog button listener that only cancels its own dialog, leaving fragment state and requests
 * untouched.
 */
package by.com.bratetra.assistant4life.legacy.fragments.forwarding;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

    final ForwardingFragment fragment;

    DialogCancelListener(ForwardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
