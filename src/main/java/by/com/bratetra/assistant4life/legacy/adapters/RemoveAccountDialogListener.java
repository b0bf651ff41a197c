/*
 * Runs when removal is confirmed: finds the system account whose name matches the row's account,
 * clears its saved token, and asks the AccountManager to remove it. An AccountRemovalCallback
 * carrying the account's stored position does the follow-up work.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.DialogInterface;

import by.com.bratetra.assistant4life.authorization.api.BackendApi;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.AppPreferences;

import org.koin.java.standalone.KoinJavaComponent;

class RemoveAccountDialogListener implements DialogInterface.OnClickListener {
    final DeleteConfirmClickListener parent;

    RemoveAccountDialogListener(DeleteConfirmClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AccountManager accountManager = AccountManager.get(parent.adapter.context);
        Account[] accounts = accountManager.getAccountsByType(parent.adapter.context.getPackageName());
        // Only the first name match is removed; if no account matches, nothing happens.
        for (Account account : accounts) {
            if (account.name.equals(parent.account.getName())) {
                AppLog.log(AccountsAdapter.TAG, "DELETE");
                // Integer.valueOf throws NumberFormatException if the position user data is
                // missing or not numeric.
                int position = Integer.valueOf(accountManager.getUserData(account, "position"));
                AppPreferences.clearToken(parent.adapter.context, parent.account.getName());
                BackendApi api = KoinJavaComponent.get(BackendApi.class);
                // With a null handler the callback runs on the main thread once removal completes.
                accountManager.removeAccount(account, new AccountRemovalCallback(this, api, accountManager, position), null);
                break;
            }
        }
    }
}
