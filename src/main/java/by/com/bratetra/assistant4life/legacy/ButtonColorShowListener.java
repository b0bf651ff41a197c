/*
 * When the dialog appears, sets the positive button's text to a fixed hex color, reading the
 * button from the AlertDialog given to the constructor rather than from the onShow argument.
 */
package by.com.bratetra.assistant4life.legacy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;

class ButtonColorShowListener implements DialogInterface.OnShowListener {

    final MessageDialog holder;
    final AlertDialog dialog;

    ButtonColorShowListener(MessageDialog cf, AlertDialog parent) {
        holder = cf;
        dialog = parent;
    }
    @Override
    public void onShow(DialogInterface dialogInterface) {
        Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setTextColor(Color.parseColor("#002395"));
    }
}
