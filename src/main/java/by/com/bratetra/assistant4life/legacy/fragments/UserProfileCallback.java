/*
 * Handles the user profile response for BalanceDetailsFragment. A successful body is passed to the
 * fragment's tariffViewModel, then stored in the application under the active account name, and
 * then populateServices is called. An error response shows the server's error description and
 * turns progress off. On failure, an IOException leads to reloadDrawer and other errors to a
 * generic dialog, with progress turned off either way.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.models.profile.UserProfile;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UserProfileCallback implements Callback<UserProfile> {

    final BalanceDetailsFragment fragment;

    UserProfileCallback(BalanceDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<UserProfile> call, Throwable t) {
        if (t instanceof IOException) {
            fragment.reloadDrawer();
        } else {
	        fragment.showErrorDialog(fragment.activity);
        }
	    fragment.setProgress(false);
    }

    @Override
    public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
        if (response.isSuccessful()) {
            AppLog.log(BalanceDetailsFragment.TAG, "response Success");
            UserProfile tempUP = response.body();
            fragment.tariffViewModel.activateTariff(tempUP);
            // The account name is read when the response arrives, so the profile is stored under
            // whichever account is active at that moment, not when the request was sent.
            Assistant4LifeApplication.getInstance().setUserProfile(tempUP, Assistant4LifeApplication.getInstance().getActiveAccountName());
	        fragment.populateServices();
        } else {
            APIResponse mApiError = ApiErrorParser.parseError(response);
            // The parsed error and its description go to the log under the fragment's tag before
            // the dialog shows the description alone.
            AppLog.log(BalanceDetailsFragment.TAG, "userProfileCallback APIResponse error: " + mApiError.getError() + "   error_description: " + mApiError.getErrorDescription());
	        fragment.showErrorDialogWithMessage(fragment.activity, mApiError.getErrorDescription());
	        fragment.setProgress(false);
        }
    }
}
