/*
 * Gives the positive, negative and neutral buttons of the owning NoInternetDialog one fixed text
 * color when the dialog appears.
 */
package by.com.bratetra.assistant4life.legacy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;

class ButtonColorShowListener2 implements DialogInterface.OnShowListener {
    final NoInternetDialog owner;
    ButtonColorShowListener2(NoInternetDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The coloring runs in onShow because the buttons can only be looked up once the dialog is
        // shown. BUTTON1, 2 and 3 are the positive, negative and neutral buttons.
        owner.dialog.getButton(AlertDialog.BUTTON1).setTextColor(Color.parseColor("#002395"));
        owner.dialog.getButton(AlertDialog.BUTTON2).setTextColor(Color.parseColor("#002395"));
        owner.dialog.getButton(AlertDialog.BUTTON3).setTextColor(Color.parseColor("#002395"));
    }
}
