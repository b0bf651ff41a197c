/*
 * Handles the answer to an authorization request made for an OfferDetailsFragment. A successful
 * answer is stored in the application and the owner's task is rerun. A refused refresh token
 * starts a logout, and any other error shows the owner's error dialog and hides its progress. A
 * network failure asks the owner to reload the drawer instead.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.os.AsyncTask;

import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.logout.LogoutTask;
import by.com.bratetra.assistant4life.legacy.models.authorization.Authorization;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for getting fresh access token
 */
class AuthorizationCallback3 implements Callback<Authorization> {

	final OfferDetailsFragment owner;

	AuthorizationCallback3(OfferDetailsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(Call<Authorization> call, Throwable t) {

		AppLog.d(OfferDetailsFragment.TAG, "onFailure: " + t.getMessage());

		// Retrofit reports network problems as IOException; any other throwable gets the generic
		// error dialog.
		if (t instanceof IOException) {
			owner.reloadDrawer();
		} else {
			owner.showErrorDialog(owner.activity);
		}

		// Progress is hidden after either kind of failure.
		owner.setProgress(false);
	}

	@Override
	public void onResponse(Call<Authorization> call, Response<Authorization> response) {

		if (response.isSuccessful()) {

			AppLog.d(OfferDetailsFragment.TAG, "authorizationCallback response Success");

			// save fresh token
			Authorization auth = response.body();
			Assistant4LifeApplication.getInstance().saveAuthorization(auth);
			owner.restartTask();

		} else {

			APIResponse errorResponse = ApiErrorParser.parseError(response);

			AppLog.d(OfferDetailsFragment.TAG, "authorizationCallback APIResponse error: " +
					errorResponse.getError() + "   error_description: " + errorResponse.getErrorDescription());

			// The description is matched as a substring. This branch shows no dialog and leaves
			// the progress as it is, because the logout takes over.
			if (errorResponse.getErrorDescription().contains("Invalid refresh token")) {
				AppLog.d(OfferDetailsFragment.TAG, "INVALID_REFRESH_TOKEN");
				// SERIAL_EXECUTOR runs AsyncTasks one at a time, in the order they were submitted.
				new LogoutTask(owner.activity).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR,
						"Invalid refresh token");
			} else {
				owner.showErrorDialog(owner.activity);
				owner.setProgress(false);
			}
		}
	}
}
