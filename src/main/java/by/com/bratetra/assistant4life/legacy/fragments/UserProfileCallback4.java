/*
 * Handles the profile reply for a ServiceDetailsFragment. A successful profile goes to the
 * fragment's tariffRepository through activateTariff and is cached in the application under the
 * active account name. The fragment then fills its views through fillData. Transport failures
 * reload the drawer, other failures show a generic dialog, and error replies show the server's
 * description. Failures and error replies end progress.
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

class UserProfileCallback4 implements Callback<UserProfile> {

    final ServiceDetailsFragment fragment;

    UserProfileCallback4(ServiceDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<UserProfile> call, Throwable t) {
        AppLog.d(ServiceDetailsFragment.TAG, "userProfileCallback onFailure: " + t.getMessage());
        if (t instanceof IOException) {
            fragment.reloadDrawer();
        } else {
            fragment.showErrorDialog(fragment.activity);
        }
        fragment.setProgress(false);
    }

    @Override
    public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
        AppLog.d(ServiceDetailsFragment.TAG, "userProfileCallback onResponse");
        if (response.isSuccessful()) {

            AppLog.d(ServiceDetailsFragment.TAG, "response Success");
            final UserProfile tariffsResponse = response.body();

            // The profile is saved to the repository and cached in the application before fillData
            // runs, so both hold this reply by the time the views are filled.
            fragment.tariffRepository.activateTariff(tariffsResponse);
            Assistant4LifeApplication.getInstance().setUserProfile(tariffsResponse, Assistant4LifeApplication.getInstance().getActiveAccountName());
            fragment.fillData();

        } else {
            // A non-2xx reply is parsed into an APIResponse, and its error description is shown in
            // the dialog.
            APIResponse apiResponse = ApiErrorParser.parseError(response);
            AppLog.d(ServiceDetailsFragment.TAG, "userProfileCallback APIResponse error: " + apiResponse.getError() + "   error_description: " + apiResponse.getErrorDescription());
            fragment.showErrorDialogWithMessage(fragment.activity, apiResponse.getErrorDescription());
            fragment.setProgress(false);
        }
    }
}
