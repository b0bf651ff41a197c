/*
 * Runs after one account is removed during logout. When the removal succeeded, it asks the backend
 * to drop this device's registration for the account, deletes the account's picture from external
 * files, marks the first remaining account active and renumbers the remaining accounts' positions.
 */
package by.com.bratetra.assistant4life.legacy.logout;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;

import com.google.firebase.iid.FirebaseInstanceId;

import by.com.bratetra.assistant4life.authorization.api.BackendApi;
import by.com.bratetra.assistant4life.legacy.api.EmptyCallback;

import java.io.File;
import java.io.IOException;

class AccountRemovalCallback implements AccountManagerCallback<Boolean> {

    final LogoutTask task;
    final BackendApi api;
    final AccountManager accountManager;
    final int position;

    AccountRemovalCallback(LogoutTask task, BackendApi api, AccountManager accountManager, int position) {
        this.task = task;
        this.api = api;
        this.accountManager = accountManager;
        this.position = position;
    }

    @Override
    public void run(AccountManagerFuture<Boolean> future) {
        try {
            if (future.getResult()) {
                final String androidID = FirebaseInstanceId.getInstance().getId();
                // The unregister call is fire-and-forget: EmptyCallback receives the response.
                api.deleteSupportDevice(task.accountName, androidID).enqueue(new EmptyCallback<>());
                final  File file = new File(task.context.getExternalFilesDir(null), task.accountName + ".jpg");
                if (file.exists()) {
                    file.delete();
                }

                final Account[] accountsOfThisApp = accountManager.getAccountsByType(task.context.getPackageName());
                if (accountsOfThisApp.length != 0) {
                    // The first remaining account becomes active; if no accounts remain, nothing
                    // is marked.
                    accountManager.setUserData(accountsOfThisApp[0], "state", "active");
                }
                // Renumbers from the removed account's position onward. For example, with accounts
                // at positions 0, 1 and 2 and position 1 removed, the loop sets the second
                // remaining account to "1"; if position is not below the remaining count, nothing
                // changes.
                for (int i = position; i < accountsOfThisApp.length; i++) {
                    accountManager.setUserData(accountsOfThisApp[i], "position", String.valueOf(i));
                }
            }
        } catch (OperationCanceledException e) {
            // Failures of the removal are only printed, so the later cleanup steps are skipped.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (AuthenticatorException e) {
            e.printStackTrace();
        }
    }
}
