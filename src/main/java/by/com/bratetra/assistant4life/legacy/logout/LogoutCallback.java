/*
 * Callback for each account removed by a logout that deletes all accounts. When a removal
 * succeeded, it unregisters the device for that account name and deletes that account's picture
 * from external files.
 */
package by.com.bratetra.assistant4life.legacy.logout;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;

import by.com.bratetra.assistant4life.authorization.api.BackendApi;
import by.com.bratetra.assistant4life.legacy.api.EmptyCallback;

import java.io.File;
import java.io.IOException;

class LogoutCallback implements AccountManagerCallback<Boolean> {

    final LogoutTask task;
    final BackendApi api;
    final String accountName, accountId;

    LogoutCallback(LogoutTask task, BackendApi api, String accountName, String accountId) {
        this.task = task;
        this.api = api;
        this.accountName = accountName;
        this.accountId = accountId;
    }

    @Override
    public void run(AccountManagerFuture<Boolean> future) {
        try {
            if (future.getResult()) {
                // accountId carries the device ID passed in by LogoutTask; the backend call's
                // result is ignored through EmptyCallback.
                api.deleteSupportDevice(accountName, accountId).enqueue(new EmptyCallback<>());
                final  File file = new File(task.context.getExternalFilesDir(null), accountName + ".jpg");
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (OperationCanceledException e) {
            // A cancelled or failed removal is only printed, and no cleanup runs for that account.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (AuthenticatorException e) {
            e.printStackTrace();
        }
    }
}
