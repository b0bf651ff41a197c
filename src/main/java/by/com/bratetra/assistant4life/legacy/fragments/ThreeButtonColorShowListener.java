/*
 * Colors the positive, negative and neutral buttons of the owning fragment's error dialog with one
 * fixed hex color when it is shown.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.content.DialogInterface;
import android.graphics.Color;

class ThreeButtonColorShowListener implements DialogInterface.OnShowListener {
    final BaseFragment owner;

    ThreeButtonColorShowListener(BaseFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        owner.errorDialog.getButton(-1).setTextColor(Color.parseColor("#002395"));
        owner.errorDialog.getButton(-2).setTextColor(Color.parseColor("#002395"));
        // Index -3 is DialogInterface.BUTTON_NEUTRAL; this listener fits error dialogs that set
        // all three buttons.
        owner.errorDialog.getButton(-3).setTextColor(Color.parseColor("#002395"));
    }
}
