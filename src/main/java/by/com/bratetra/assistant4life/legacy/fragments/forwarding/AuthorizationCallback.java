/*
 * Handles the reply to an authorization request made for BalanceTransferFragment. A success stores
 * the new authorization in the application and calls the fragment's restartTask to resend the
 * pending transfer. A failed HTTP reply logs out on an invalid refresh token and otherwise shows
 * an error, while a network failure reloads the drawer.
 */
package by.com.bratetra.assistant4life.legacy.fragments.forwarding;

import android.os.AsyncTask;

import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.logout.LogoutTask;
import by.com.bratetra.assistant4life.legacy.models.authorization.Authorization;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AuthorizationCallback implements Callback<Authorization> {
    final BalanceTransferFragment fragment;

    AuthorizationCallback(BalanceTransferFragment balanceTransferFragment) {
        this.fragment = balanceTransferFragment;
    }

    @Override
    public void onFailure(Call<Authorization> call, Throwable t) {
        AppLog.log(BalanceTransferFragment.TAG, "onFailure: " + t.getMessage());
        // An IOException means the request did not complete over the network, so the drawer is
        // reloaded instead of showing the error dialog; progress is cleared in both cases.
        if (t instanceof IOException) {
            fragment.reloadDrawer();
        } else {
            fragment.showErrorDialog(fragment.activity);
        }

        fragment.setProgress(false);
    }

    @Override
    public void onResponse(Call<Authorization> call, Response<Authorization> response) {
        if (response.isSuccessful()) {
            AppLog.log(BalanceTransferFragment.TAG, "authorizationCallback response Success");

            Authorization authorization = response.body();
            // The authorization is saved before restartTask enqueues the retry. Progress is left
            // on because the retry keeps the operation running.
            Assistant4LifeApplication.getInstance().saveAuthorization(authorization);

            fragment.restartTask();

        } else {
            APIResponse apiResponse = ApiErrorParser.parseError(response);
            AppLog.log(BalanceTransferFragment.TAG, "authorizationCallback APIResponse error: " + apiResponse.getError() + "   error_description: " + apiResponse.getErrorDescription());

            // Only "Invalid refresh token" logs out. Other errors stop the progress indicator
            // and show the generic error dialog.
            if (apiResponse.getErrorDescription().contains("Invalid refresh token")) {
                AppLog.log(BalanceTransferFragment.TAG, "INVALID_REFRESH_TOKEN");
                // This path leaves progress as it is and passes the reason text to LogoutTask.
                new LogoutTask(fragment.activity).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "Invalid refresh token");
            } else {
                fragment.showErrorDialog(fragment.activity);
                fragment.setProgress(false);
            }
        }
    }
}
