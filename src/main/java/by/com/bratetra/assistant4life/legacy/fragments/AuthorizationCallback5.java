/*
 * Handles the result of an asynchronous Retrofit call that returns an Authorization for an
 * InternetServicesFragment. A successful response stores the authorization in the application
 * instance and then asks the fragment to restart its task. An error response is parsed into an
 * APIResponse and either starts a logout or is shown in a dialog. Transport failures are split
 * between reloading the drawer and a generic error dialog.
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

class AuthorizationCallback5 implements Callback<Authorization> {

    final InternetServicesFragment fragment;

    AuthorizationCallback5(InternetServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<Authorization> call, Throwable t) {
        AppLog.log(InternetServicesFragment.TAG, "onFailure: " + t.getMessage());

        // An IOException means no usable reply arrived, so the drawer is reloaded instead of the
        // generic error dialog being shown; progress is cleared in both cases.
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
            AppLog.log(InternetServicesFragment.TAG, "authorizationCallback response Success");

            Authorization authorization = response.body();

            // Saving happens before restartTask, so the new authorization is already stored when
            // the fragment restarts its work.
            Assistant4LifeApplication.getInstance().saveAuthorization(authorization);

            fragment.restartTask();
        } else {
            APIResponse apiResponse = ApiErrorParser.parseError(response);
            AppLog.log(InternetServicesFragment.TAG, "authorizationCallback APIResponse error: " +
                    apiResponse.getError() + "   error_description: " + apiResponse.getErrorDescription());

            // A description containing "Invalid refresh token" starts a LogoutTask on the serial
            // executor with that same phrase and leaves progress as it is; any other error shows
            // its description and clears progress.
            if (apiResponse.getErrorDescription()
                    .contains("Invalid refresh token")) {
                AppLog.log(InternetServicesFragment.TAG, "INVALID_REFRESH_TOKEN");
                new LogoutTask(fragment.activity).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR,
                        new String[]{"Invalid refresh token"});
            } else {
                fragment.showErrorDialogWithMessage(fragment.activity, apiResponse.getErrorDescription());
                fragment.setProgress(false);
            }
        }
    }
}
