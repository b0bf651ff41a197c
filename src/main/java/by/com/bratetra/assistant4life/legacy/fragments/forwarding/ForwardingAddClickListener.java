/*
 * Handles the dialog button that enables forwarding of one type to the number typed into a field.
 * It maps the item's code to a type name and checks the number. It then stores the type, the
 * number and the action "add" on the fragment and sends setForwarding with the fragment's
 * addCallback. Input that fails both number checks shows an error dialog and sends nothing.
 */
package by.com.bratetra.assistant4life.legacy.fragments.forwarding;

import android.content.DialogInterface;
import android.widget.EditText;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.MessageDialog;
import by.com.bratetra.assistant4life.legacy.models.functions.ForwardingItem;

/**
 * Adds forwarding without looking at the item's status. Input longer than 12 characters is
 * accepted after trimming when its last 12 characters are digits starting with 375.
 */
class ForwardingAddClickListener implements DialogInterface.OnClickListener {

    final ForwardingFragment fragment;
    final EditText numberField;
    final ForwardingItem item;

    ForwardingAddClickListener(ForwardingFragment fragment, EditText numberField, ForwardingItem item) {
        this.fragment = fragment;
        this.numberField = numberField;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String input = numberField.getText().toString();
        String msisdn = null;
        // An unknown item code leaves msisdn null, and the request is still sent with it.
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
        // Exactly 12 characters pass when they start with 375, for example "375291234567"; unlike
        // the longer-input branch, the remaining nine are not checked for digits.
        if (input.length() == 12 && input.substring(0, 3).equals("375")) {
            fragment.msisdn = msisdn;
            fragment.forwardNumber = input;
            fragment.api.setForwarding(fragment.msisdn, fragment.forwardNumber).enqueue(fragment.addCallback);
            fragment.action = "add";
            fragment.setProgress(true);
        } else if (input.length() > 12 && input.substring(input.length() - 12).matches("375\\d{9}")) {
            // Longer input: keep the last 12 digits
            int last = input.length();
            // For example, "+375291234567" has 13 characters, and its last 12, "375291234567",
            // become the number sent.
            fragment.msisdn = msisdn;
            fragment.forwardNumber = input.substring(last - 12, last);
            fragment.api.setForwarding(fragment.msisdn, fragment.forwardNumber).enqueue(fragment.addCallback);
            fragment.action = "add";
            fragment.setProgress(true);
        } else {
            // Shorter input, or longer input whose last 12 characters are not 375 followed by nine
            // digits, ends here with no request.
            new MessageDialog(fragment.activity).show(0, fragment.getString(R.string.dialog_message_err24));
        }
    }
}
