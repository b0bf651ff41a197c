/*
 * Dialog button handler that cancels the clicked dialog and then calls finish on the
 * LifeAuthenticatorDialog it was built with.
 */
package by.com.bratetra.assistant4life.legacy.activities;

import android.content.DialogInterface;

class AuthenticatorDialogClickListener implements DialogInterface.OnClickListener {

    final LifeAuthenticatorDialog dialog;

    AuthenticatorDialogClickListener(LifeAuthenticatorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.dialog.finish();
    }
}
