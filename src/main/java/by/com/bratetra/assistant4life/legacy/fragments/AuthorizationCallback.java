/*
 * Handles the result of an authorization request for a member-change screen and steers that screen
 * by the outcome. On success the new authorization leads into restartTask, an invalid refresh
 * token starts a logout, and other errors show an error dialog. The callback reaches the
 * fragment's activity, progress indicator and dialogs through package access.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.os.AsyncTask;

import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.logout.LogoutTask;
import by.com.bratetra.assistant4life.legacy.models.authorization.Authorization;
import by.com.bratetra.assistant4life.legacy.AppLog;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Authorization result for MemberChangeFragment. On success, the new Authorization is stored
 * before restartTask runs.
 */
class AuthorizationCallback implements Callback<Authorization> {

    /**
     * Screen whose progress indicator, drawer reload, error dialog and restartTask this callback
     * drives.
     */
    final MemberChangeFragment owner;

    AuthorizationCallback(MemberChangeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<Authorization> call, Throwable t) {
        AppLog.log(MemberChangeFragment.TAG,"onFailure: " + t.getMessage());
        // A network-level IOException reloads the drawer instead of showing the generic error
        // dialog; either way the progress indicator is turned off afterwards.
        if (t instanceof IOException)
            owner.reloadDrawer();
        else
            owner.showErrorDialog(owner.activity);
        owner.setProgress(false);
    }

    @Override
    public void onResponse(Call<Authorization> call, Response<Authorization> response) {
        if (response.isSuccessful()) {
            AppLog.log(MemberChangeFragment.TAG,"authorizationCallback response Success");
            Authorization authorization = response.body();
            // Stored first, so the new authorization is in place by the time restartTask runs.
            Assistant4LifeApplication.getInstance().saveAuthorization(authorization);
            owner.restartTask();
        } else {
            APIResponse errorResponse = ApiErrorParser.parseError(response);
            AppLog.log(MemberChangeFragment.TAG,"authorizationCallback APIResponse error: " + errorResponse.getError() + "   error_description: " + errorResponse.getErrorDescription());
            // Matched by substring of the server's error description. The progress indicator is
            // not turned off on this path; that is left to whatever the logout task does.
            if(errorResponse.getErrorDescription().contains("Invalid refresh token")){
                AppLog.log(MemberChangeFragment.TAG,"INVALID_REFRESH_TOKEN");
                // SERIAL_EXECUTOR queues the logout behind any other AsyncTask on that executor
                // rather than running it in parallel.
                new LogoutTask(owner.activity).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{"Invalid refresh token"});
            } else {
                owner.showErrorDialog(owner.activity);
                owner.setProgress(false);
            }
        }
    }
}
