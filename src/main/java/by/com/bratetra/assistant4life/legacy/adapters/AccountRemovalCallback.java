/*
 * Finishes an account removal once the AccountManager reports its result. On success it
 * unregisters this device from the backend, renumbers the stored positions of the accounts from
 * the removed one onward, and deletes the account's cached avatar. It then either reloads the
 * adapter's list or, when no account is left, restarts at the authorization screen. It reaches the
 * adapter and the removed account through the listener chain parent.parent, so it depends on
 * RemoveAccountDialogListener and DeleteConfirmClickListener holding them.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Intent;

import by.com.bratetra.assistant4life.authorization.api.BackendApi;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.api.EmptyCallback;
import by.com.bratetra.assistant4life.view.authorization.AuthorizationActivity;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.File;
import java.io.IOException;

class AccountRemovalCallback implements AccountManagerCallback<Boolean> {
    final RemoveAccountDialogListener parent;
    final BackendApi api;
    final AccountManager accountManager;
    final int position;

    AccountRemovalCallback(RemoveAccountDialogListener parent, BackendApi api, AccountManager accountManager, int position) {
        this.parent = parent;
        this.api = api;
        this.accountManager = accountManager;
        this.position = position;
    }

    @Override
    public void run(AccountManagerFuture<Boolean> future) {
        try {
            // A false result skips all cleanup, and the three caught exceptions are only printed,
            // so a failed removal leaves the list and stored data as they were.
            if (future.getResult()) {
                AppLog.log(AccountsAdapter.TAG, "DELETE RESULT OK");
                String token = FirebaseInstanceId.getInstance().getId();
                // The backend call is enqueued with an EmptyCallback, so its outcome is ignored
                // and the cleanup below does not wait for it.
                api.deleteSupportDevice(parent.parent.account.getName(), token).enqueue(new EmptyCallback<>());
                Account[] accounts = accountManager.getAccountsByType(parent.parent.adapter.context.getPackageName());
                // Renumbering starts at the removed account's stored position. For example, with
                // position 2 and four accounts left, accounts[2] and accounts[3] get "2" and "3",
                // and entries before index 2 keep their values.
                for (int i = position; i < accounts.length; i++) {
                    accountManager.setUserData(accounts[i], "position", String.valueOf(i));
                }
                // The file name is the account name plus .jpg, the same file AccountsAdapter
                // decodes for the row avatar.
                File fileMax = new File(parent.parent.adapter.context.getExternalFilesDir(null), parent.parent.account.getName() + ".jpg");
                if (fileMax.exists()) {
                    fileMax.delete();
                }

                if (accounts.length != 0) {
                    AppLog.log(AccountsAdapter.TAG, "DELETE length != 0");
                    // With the active account removed, the first remaining one becomes active.
                    // The list is reloaded from the application.
                    if (Assistant4LifeApplication.getInstance().getActiveAccount() == null) {
                        // accounts[0] is simply the first account in the order the AccountManager
                        // returns them.
                        accountManager.setUserData(accounts[0], "state", "active");
                    }
                    parent.parent.adapter.setAccounts(Assistant4LifeApplication.getInstance().getAccountDataList());
                } else {
                    AppLog.log(AccountsAdapter.TAG, "DELETE length == 0");
                    Intent intent = new Intent(parent.parent.adapter.context, AuthorizationActivity.class);
                    // NEW_TASK with CLEAR_TASK drops the existing activity stack, so after the
                    // last account is gone the user cannot navigate back to the account list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    parent.parent.adapter.context.startActivity(intent);
                }
            }
        } catch (OperationCanceledException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (AuthenticatorException e) {
            e.printStackTrace();
        }
    }
}
