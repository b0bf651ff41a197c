/*
 * Handles the reply to an authorization request made for TariffsFragment. A successful reply is
 * stored through the application instance, and the fragment's task is restarted so it runs again
 * with it. An HTTP error is parsed into an APIResponse: an invalid refresh token starts
 * LogoutTask, and any other error shows an error dialog and clears progress. A transport failure
 * reloads the drawer when it is an IOException and otherwise shows the error dialog.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.os.AsyncTask;

import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.logout.LogoutTask;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.models.authorization.Authorization;
import by.com.bratetra.assistant4life.legacy.AppLog;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AuthCallback implements Callback<Authorization>
{

  final TariffsFragment owner;

  AuthCallback(TariffsFragment o)
  {
    owner = o;
  }

  @Override
  public void onFailure(Call<Authorization> call, Throwable t)
  {
    AppLog.log(TariffsFragment.TAG, "onFailure: " + t.getMessage());

    if (t instanceof IOException) owner.reloadDrawer();
    else owner.showErrorDialog(owner.activity);

    owner.setProgress(false);
  }

  @Override
  public void onResponse(Call<Authorization> call, Response<Authorization> response)
  {
    if (response.isSuccessful())
    {
      AppLog.log(TariffsFragment.TAG, "authorizationCallback response Success");
      Authorization authorization = response.body();
      Assistant4LifeApplication.getInstance().saveAuthorization(authorization);
      // The authorization is saved first so the restarted task finds the new value.
      owner.restartTask();
    } else
    {
      APIResponse apiResponse = ApiErrorParser.parseError(response);
      AppLog.log(TariffsFragment.TAG, "authorizationCallback APIResponse error: " + apiResponse.getError()
          + "   error_description: " + apiResponse.getErrorDescription());

      if (apiResponse.getErrorDescription().contains("Invalid refresh token"))
      {
        AppLog.log(TariffsFragment.TAG, "INVALID_REFRESH_TOKEN");
        // SERIAL_EXECUTOR runs tasks one at a time in submission order; progress is not cleared in
        // this branch.
        new LogoutTask(owner.activity).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "Invalid refresh token");
      } else
      {
        owner.showErrorDialog(owner.activity);
        owner.setProgress(false);
      }
    }
  }
}
