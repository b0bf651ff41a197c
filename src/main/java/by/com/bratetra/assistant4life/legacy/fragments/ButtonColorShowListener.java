/*
 * Colors the positive and negative buttons of the owning fragment's error dialog with one fixed
 * hex color once that dialog is shown.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.content.DialogInterface;
import android.graphics.Color;

class ButtonColorShowListener implements DialogInterface.OnShowListener {
    final BaseFragment owner;

    ButtonColorShowListener(BaseFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Indexes -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE; the buttons
        // are read from owner.errorDialog, not from the dialog argument, so the listener has to be
        // attached to that same dialog.
        owner.errorDialog.getButton(-1).setTextColor(Color.parseColor("#002395"));
        owner.errorDialog.getButton(-2).setTextColor(Color.parseColor("#002395"));
    }
}
