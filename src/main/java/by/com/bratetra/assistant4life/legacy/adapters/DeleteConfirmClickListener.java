/*
 * Asks the user to confirm removing an account before anything is deleted: OK hands over to
 * RemoveAccountDialogListener, Cancel just closes the dialog.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.app.AlertDialog;
import android.view.View;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.models.authorization.AccountData;

class DeleteConfirmClickListener implements View.OnClickListener {
    final AccountsAdapter adapter;
    final AccountData account;

    DeleteConfirmClickListener(AccountsAdapter adapter, AccountData account) {
        this.adapter = adapter;
        this.account = account;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(adapter.context);
        dialogBuilder.setTitle(R.string.dialogs_title_cnf);
        // Not cancelable, so back or an outside tap cannot dismiss it; the user must pick one of
        // the two buttons.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setMessage(R.string.dialog_message_cnf3);
        dialogBuilder.setPositiveButton(R.string.dialog_button_ok, new RemoveAccountDialogListener(this));
        dialogBuilder.setNegativeButton(R.string.dialog_button_cancel, new CancelDialogListener(this));
        AlertDialog dialog = dialogBuilder.create();
        // Button colors are set in a show listener because getButton returns the buttons only once
        // the dialog has been shown.
        dialog.setOnShowListener(new DialogButtonColorListener(this, dialog));
        dialog.show();
    }
}
