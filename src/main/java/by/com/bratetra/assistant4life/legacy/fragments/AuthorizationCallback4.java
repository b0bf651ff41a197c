/*
 * Handles a token-refresh response for a ServicesFragment. A successful response is stored as the
 * application's current authorization, and then the fragment's restartTask repeats the work that
 * needed the new token. An error whose description mentions an invalid refresh token starts a
 * logout, and any other error shows the server's description and hides progress. A failed call
 * reloads the drawer for an IOException and otherwise shows a generic error.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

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

class AuthorizationCallback4 implements Callback<Authorization> {

    final ServicesFragment fragment;

    AuthorizationCallback4(ServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<Authorization> call, Response<Authorization> response) {
        APIResponse authorizationResponse;
        Authorization auth;

        if (response.isSuccessful()) {
            AppLog.log(ServicesFragment.LOG_TAG, "authorizationCallback response Success");

            auth = response.body();

            // Saved before restartTask so the repeated request can use the new token, not the
            // expired one.
            Assistant4LifeApplication.getInstance().saveAuthorization(auth);

            // Progress stays on here; the restarted request's own callback is left to end it.
            fragment.restartTask();

        } else {
            // The error body is parsed so its description can be tested for the refresh-token text
            // below.
            authorizationResponse = ApiErrorParser.parseError(response);

            AppLog.log(ServicesFragment.LOG_TAG, "authorizationCallback APIResponse error: "+authorizationResponse.getError()+
                    "   error_description: "+authorizationResponse.getErrorDescription());

            // An expired refresh token means the session is gone: log the user out
            if (authorizationResponse.getErrorDescription().contains("Invalid refresh token")) {
                AppLog.log(ServicesFragment.LOG_TAG, "INVALID_REFRESH_TOKEN");
                // The logout runs on the serial executor with the reason as its single argument.
                // Progress is not reset on this path.
                new LogoutTask(fragment.activity).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{"Invalid refresh token"});
            } else {
                fragment.showErrorDialogWithMessage(fragment.activity, authorizationResponse.getErrorDescription());
                fragment.setProgress(false);
            }
        }
    }

    @Override
    public void onFailure(Call<Authorization> call, Throwable error) {
        AppLog.log(ServicesFragment.LOG_TAG, "onFailure: "+error.getMessage());

        // A network IOException reloads the drawer; other throwables show the generic error.
        if(error instanceof IOException) {
            fragment.reloadDrawer();
        } else {
            fragment.showErrorDialog(fragment.activity);
        }

        // Both failure outcomes end by hiding progress.
        fragment.setProgress(false);
    }
}
