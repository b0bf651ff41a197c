/*
 * Handles SharedBundlesFragment's authorization request as a Retrofit callback. A successful
 * response saves the new Authorization in the application and calls the fragment's restartTask. An
 * error whose description contains "Invalid refresh token" starts a LogoutTask, and other errors
 * show the generic dialog. Transport failures reload the drawer for an IOException and show the
 * generic dialog otherwise, then clear progress.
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

class SharedBundlesAuthorizationCallback implements Callback<Authorization> {

  final SharedBundlesFragment fragment;

  SharedBundlesAuthorizationCallback(SharedBundlesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(Call<Authorization> call, Response<Authorization> response) {
    if (response.isSuccessful()) {
      AppLog.log(SharedBundlesFragment.TAG, "authorizationCallback response Success");
      Authorization authorization = response.body();
      Assistant4LifeApplication.getInstance().saveAuthorization(authorization);
      // Progress is left unchanged on success.
      fragment.restartTask();
    } else {
      APIResponse apiResponse = ApiErrorParser.parseError(response);
      AppLog.log(SharedBundlesFragment.TAG, "authorizationCallback APIResponse error: " + apiResponse.getError()
          + "   error_description: " + apiResponse.getErrorDescription());
      // The check is a substring match on the server's error description.
      if (apiResponse.getErrorDescription().contains("Invalid refresh token")) {
        AppLog.log(SharedBundlesFragment.TAG, "INVALID_REFRESH_TOKEN");
        LogoutTask logoutTask = new LogoutTask(fragment.activity);
        // The logout runs on AsyncTask's serial executor, queued behind other serial tasks, and
        // this path does not clear the progress indicator.
        logoutTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "Invalid refresh token");
      } else {
        fragment.showErrorDialog(fragment.activity);
        fragment.setProgress(false);
      }
    }
  }

  @Override
  public void onFailure(Call<Authorization> call, Throwable t) {
    AppLog.log(SharedBundlesFragment.TAG, "onFailure: " + t.getMessage());
    if (t instanceof IOException) {
      fragment.reloadDrawer();
    } else {
      fragment.showErrorDialog(fragment.activity);
    }

    fragment.setProgress(false);
  }
}
