/*
 * Handles the result of an authorization request made on behalf of ForwardingFragment. A
 * successful response is stored application-wide and the fragment is asked to repeat its task. An
 * error whose description mentions an invalid refresh token starts a logout, and any other error
 * or failure shows a dialog or reloads the drawer. The progress indicator is switched off on every
 * path except the logout path.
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

class AuthorizationCallback2 implements Callback<Authorization> {

    final ForwardingFragment fragment;

    AuthorizationCallback2(ForwardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<Authorization> call, Throwable t) {
        AppLog.debug(ForwardingFragment.TAG, "onFailure: " + t.getMessage());
        // IOException covers transport problems such as no connection, which reload the drawer
        // instead of showing the generic error dialog.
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
            AppLog.debug(ForwardingFragment.TAG,"authorizationCallback response Success");
            Authorization authorization = response.body();
            // The authorization is saved first, so it is already stored when restartTask runs.
            Assistant4LifeApplication.getInstance().saveAuthorization(authorization);
            fragment.restartTask();
        } else {
            APIResponse apiResponse = ApiErrorParser.parseError(response);
            AppLog.debug(ForwardingFragment.TAG,"authorizationCallback APIResponse error: " + apiResponse.getError() + "   error_description: " + apiResponse.getErrorDescription());
            // The phrase is matched as a substring of the description, so extra text around it
            // still leads to logout; progress is not switched off on this branch.
            if (apiResponse.getErrorDescription().contains("Invalid refresh token")) {
                AppLog.debug(ForwardingFragment.TAG, "INVALID_REFRESH_TOKEN");
                LogoutTask logoutTask = new LogoutTask(fragment.activity);
                logoutTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "Invalid refresh token");
            } else {
                fragment.showErrorDialog(fragment.activity);
                fragment.setProgress(false);
            }
        }
    }
}
