/*
 * Colors the buttons of a forwarding dialog once it is shown, because AlertDialog buttons exist
 * only after the dialog has been created.
 */
package by.com.bratetra.assistant4life.legacy.fragments.forwarding;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;

import by.com.bratetra.assistant4life.legacy.models.functions.ForwardingItem;

class ForwardingDialogShowListener implements DialogInterface.OnShowListener {

    final ForwardingFragment fragment;
    final AlertDialog dialog;
    final ForwardingItem item;

    ForwardingDialogShowListener(ForwardingFragment fragment, AlertDialog dialog, ForwardingItem item) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The same fixed color is applied to each button that gets tinted.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#002395"));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#002395"));
        // The neutral button is tinted only for an item whose status is on, and for an item that
        // is off it is left as it is.
        if (item.getStatus()) {
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.parseColor("#002395"));
        }
    }
}
