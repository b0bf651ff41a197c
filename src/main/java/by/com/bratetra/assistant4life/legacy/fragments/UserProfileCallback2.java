/*
 * Handles the profile request for the tariffs screen. A successful reply activates the tariff in
 * the view model, stores the profile under the active account name and rebuilds the screen. An
 * error response shows its description. A failed call reloads the drawer on IOException and shows
 * the generic dialog otherwise; failures and error responses clear progress.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.models.profile.UserProfile;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UserProfileCallback2 implements Callback<UserProfile> {

	final TariffsFragment owner;

	UserProfileCallback2(TariffsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(Call<UserProfile> call, Throwable t) {

		AppLog.d(TariffsFragment.TAG, "userProfileCallback onFailure: " + t.getMessage());

		// IOException marks a network failure, which is handled by reloading the drawer rather
		// than by a dialog.
		if (t instanceof IOException) {
			owner.reloadDrawer();
		} else {
			owner.showErrorDialog(owner.activity);
		}

		owner.setProgress(false);
	}

	@Override
	public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {

		AppLog.d(TariffsFragment.TAG, "userProfileCallback onResponse");

		if (response.isSuccessful()) {

			AppLog.d(TariffsFragment.TAG, "response Success");
			UserProfile profile = response.body();
			// The tariff is activated before the profile is stored and fillUpData runs. Progress
			// is not cleared on this branch.
			owner.tariffViewModel.activateTariff(profile);
			// The profile is stored under the currently active account name, so it replaces that
			// account's cached profile.
			Assistant4LifeApplication.getInstance().setUserProfile(profile, Assistant4LifeApplication
					.getInstance().getActiveAccountName());
			owner.fillUpData();

		} else {

			APIResponse errorResponse = ApiErrorParser.parseError(response);

			AppLog.d(TariffsFragment.TAG, "userProfileCallback APIResponse error: " +
					errorResponse.getError() + "   error_description: " + errorResponse.getErrorDescription());
			owner.showErrorDialogWithMessage(owner.activity, errorResponse.getErrorDescription());
			owner.setProgress(false);
		}
	}
}
