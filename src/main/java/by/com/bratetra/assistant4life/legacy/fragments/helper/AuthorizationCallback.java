/*
 * Handles the reply to an authorization request made for ServicesFragment. A successful reply
 * stores the new Authorization in the application and reruns the fragment's loading through
 * restartTask. An error whose description mentions an invalid refresh token starts a logout. Any
 * other error shows a dialog and hides progress.
 */
package by.com.bratetra.assistant4life.legacy.fragments.helper;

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
    final ServicesFragment owner;

    AuthorizationCallback(ServicesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<Authorization> call, Throwable t) {
        AppLog.log(ServicesFragment.TAG, "onFailure: " + t.getMessage());

        // An IOException means no reply arrived, so the drawer is reloaded rather than an error
        // dialog shown.
        if (t instanceof IOException) {
            owner.reloadDrawer();
        } else {
            owner.showErrorDialog(owner.activity);
        }
        owner.setProgress(false);
    }

    @Override
    public void onResponse(Call<Authorization> call, Response<Authorization> response) {
        if (response.isSuccessful()) {
            AppLog.log(ServicesFragment.TAG, "authorizationCallback response Success");
            final Authorization authNew = response.body();
            // The new authorization is stored before restartTask is called. This branch leaves
            // progress on, and restartTask does nothing if the fragment is no longer added.
            Assistant4LifeApplication.getInstance().saveAuthorization(authNew);
            owner.restartTask();
        } else {
            APIResponse apiError = ApiErrorParser.parseError(response);
            AppLog.log(ServicesFragment.TAG, "authorizationCallback APIResponse error: " +
                    apiError.getError() + "   error_description: "
                    + apiError.getErrorDescription());
            // The match is a substring test on the server's description, so it relies on
            // getErrorDescription not being null. The logout branch leaves the progress indicator
            // as it is.
            if (apiError.getErrorDescription().contains("Invalid refresh token")) {
                AppLog.log(ServicesFragment.TAG, "INVALID_REFRESH_TOKEN");
                // On the serial executor the logout is queued behind any other AsyncTask already
                // on that executor instead of running in parallel.
                new LogoutTask(owner.activity).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "Invalid refresh token");
            } else {
                owner.showErrorDialog(owner.activity);
                owner.setProgress(false);
            }
        }
    }
}
