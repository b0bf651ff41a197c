/*
 * Sets the text colour of both the positive and negative buttons of a ProfilePhotoDialog alert
 * when it is shown.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;

class DialogButtonColorListener implements DialogInterface.OnShowListener {

    final ProfilePhotoDialog fragment;
    final AlertDialog dialog;

    DialogButtonColorListener(ProfilePhotoDialog fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The buttons can be fetched only once the dialog exists, hence onShow; this is the
        // framework android.app.AlertDialog, unlike the androidx one in ButtonColorListener.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(Color.parseColor("#002395"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(Color.parseColor("#002395"));
    }
}
