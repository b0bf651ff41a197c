/*
 * Passes the receipt dialog's OK press to its target fragment as onActivityResult with the stored
 * request code, result code BUTTON_POSITIVE and no data.
 */
package by.com.bratetra.assistant4life.legacy.fragments.assist;

import android.content.DialogInterface;

class PaymentDialogClickListener implements DialogInterface.OnClickListener {
    final CheckPaymentInfoDialog dialog;

    PaymentDialogClickListener(CheckPaymentInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If no target is set, the press is ignored.
        if (this.dialog.getTargetFragment() != null) {
            this.dialog.getTargetFragment().
                    onActivityResult(this.dialog.getTargetRequestCode(), DialogInterface.BUTTON_POSITIVE, null);
        }
    }
}
