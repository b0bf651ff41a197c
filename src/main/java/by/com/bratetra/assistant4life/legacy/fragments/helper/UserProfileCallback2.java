/*
 * Handles the user profile request for ProfileFragment. On success the profile is passed to the
 * fragment's service for tariff activation and stored in the application under the active account
 * name, and then the fragment refreshes its profile. An error response is logged and its
 * description shown. A failed call reloads the drawer for I/O errors or shows a generic dialog
 * otherwise.
 */
package by.com.bratetra.assistant4life.legacy.fragments.helper;

import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.models.profile.UserProfile;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UserProfileCallback2 implements Callback<UserProfile> {

    final ProfileFragment fragment;

    UserProfileCallback2(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<UserProfile> call, Throwable t) {
        AppLog.log(ProfileFragment.TAG, "userProfileCallback onFailure: "
                + t.getMessage());
        // IOException means a network failure such as no connection or a timeout. Any other
        // throwable gets the generic error dialog.
        if (t instanceof IOException) {
            fragment.reloadDrawer();
        } else {
            fragment.showErrorDialog(fragment.activity);
        }
        fragment.setProgress(false);
    }

    @Override
    public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
        AppLog.log(ProfileFragment.TAG, "userProfileCallback onResponse");
        if (response.isSuccessful()) {
            AppLog.log(ProfileFragment.TAG, "response Success");
            UserProfile userProfile = response.body();
            // The same profile object goes to the service and then to the application store, and
            // refreshProfile runs only after both steps.
            fragment.service.activateTariff(userProfile);
            Assistant4LifeApplication.getInstance().setUserProfile(userProfile, Assistant4LifeApplication.getInstance().getActiveAccountName());
            fragment.refreshProfile();
        } else {
            // ApiErrorParser turns the error body into an APIResponse. Both its error code and its
            // description are logged, and only the description is shown to the user.
            APIResponse apiResponse = ApiErrorParser.parseError(response);
            AppLog.log(ProfileFragment.TAG, "userProfileCallback APIResponse error: "
                    + apiResponse.getError()
                    + "   error_description: "
                    + apiResponse.getErrorDescription());
            fragment.showErrorDialogWithMessage(fragment.activity, apiResponse.getErrorDescription());
            fragment.setProgress(false);
        }
    }
}
