/*
 * Handles the profile reply for an InternetServicesFragment. A successful profile goes to the
 * fragment's tariffViewModel and is cached in the application under the active account name. After
 * that, the fragment reloads the services of its currentType if it is still attached. Failures
 * reload the drawer on IOException, or show a dialog otherwise. Failures and error replies end the
 * progress state.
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

class ServiceProfileCallback implements Callback<UserProfile> {

    final InternetServicesFragment fragment;

    ServiceProfileCallback(InternetServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<UserProfile> call, Throwable t) {
        AppLog.d(InternetServicesFragment.TAG, "userProfileCallback onFailure: " + t.getMessage());
        if (t instanceof IOException) {
            fragment.reloadDrawer();
        } else {
            fragment.showErrorDialog(fragment.activity);
        }
        fragment.setProgress(false);
    }

    @Override
    public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
        AppLog.d(InternetServicesFragment.TAG, "userProfileCallback onResponse");
        if (response.isSuccessful()) {

            AppLog.d(InternetServicesFragment.TAG, "response Success");
            final UserProfile tariffsResponse = response.body();

            // The profile is cached under the name of the currently active account, so it is
            // stored against whichever account is active when the reply arrives.
            fragment.tariffViewModel.activateTariff(tariffsResponse);
            Assistant4LifeApplication.getInstance().setUserProfile(tariffsResponse, Assistant4LifeApplication.getInstance().getActiveAccountName());
            // The reply can come back after the fragment has left its activity. The reload only
            // runs while it is attached. Otherwise, nothing on this path turns progress off.
            if (fragment.isAdded()) {

                fragment.loadServices(fragment.currentType);
            }
        } else {
            // Error replies are parsed with ApiErrorParser, and the server's description is shown
            // as received.
            APIResponse apiResponse = ApiErrorParser.parseError(response);
            AppLog.d(InternetServicesFragment.TAG, "userProfileCallback APIResponse error: " + apiResponse.getError() + "   error_description: " + apiResponse.getErrorDescription());
            fragment.showErrorDialogWithMessage(fragment.activity, apiResponse.getErrorDescription());
            fragment.setProgress(false);
        }
    }
}
