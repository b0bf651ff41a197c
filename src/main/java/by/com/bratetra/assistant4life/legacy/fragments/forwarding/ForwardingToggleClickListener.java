/*
 * Handles the dialog button that switches one forwarding type on or off, depending on the item's
 * current status. An item that is on is cancelled with cancelForwarding. An item that is off is
 * enabled with the number typed into the field, if that number passes the format check. Before
 * each request it stores the type, the number and the action on the fragment, where the response
 * callbacks read them.
 */
package by.com.bratetra.assistant4life.legacy.fragments.forwarding;

import android.content.DialogInterface;
import android.widget.EditText;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.AnalyticsHelper;
import by.com.bratetra.assistant4life.legacy.MessageDialog;
import by.com.bratetra.assistant4life.legacy.models.functions.ForwardingItem;

class ForwardingToggleClickListener implements DialogInterface.OnClickListener {

    final ForwardingFragment fragment;
    final ForwardingItem item;
    final EditText numberField;

    ForwardingToggleClickListener(ForwardingFragment fragment, ForwardingItem item, EditText numberField) {
        this.fragment = fragment;
        this.item = item;
        this.numberField = numberField;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The analytics event is sent on every press, including presses that the number check
        // later rejects.
        AnalyticsHelper.sendGAEventDefault(fragment.getString(R.string.functions_forwarding), fragment.getString(R.string.analytics_screen_name_functions), fragment.getString(R.string.analytics_action_forwarding));
        String msisdn = null;
        // Item codes map to the type names sent to the API, and an unknown code leaves msisdn
        // null.
        switch (item.getCode()) {
            case "all":
                msisdn = "ALL";
                break;
            case "busy":
                msisdn = "BUSY";
                break;
            case "noReply":
                msisdn = "NO_REPLY";
                break;
            case "noReachable":
                msisdn = "NOT_REACHABLE";
                break;
        }
        if (item.getStatus()) {
            fragment.msisdn = msisdn;
            // Cancelling needs no number, so any number kept from an earlier add is cleared.
            fragment.forwardNumber = null;
            fragment.api.cancelForwarding(fragment.msisdn).enqueue(fragment.deleteCallback);
            fragment.action = "delete";
            fragment.setProgress(true);
        } else {
            String input = numberField.getText().toString();
            // Accept only a 12-digit number with the 375 country code
            if (input.length() == 12 && input.substring(0, 3).equals("375")) {
                fragment.msisdn = msisdn;
                fragment.forwardNumber = input;
                fragment.api.setForwarding(fragment.msisdn, fragment.forwardNumber).enqueue(fragment.addCallback);
                fragment.action = "add";
                fragment.setProgress(true);
            } else {
                // For example, "80291234567" has 11 characters and "+375291234567" has 13, so both
                // end here; longer input is not trimmed on this path.
                new MessageDialog(fragment.activity).show(0, fragment.getString(R.string.dialog_message_err24));
            }
        }
    }
}
