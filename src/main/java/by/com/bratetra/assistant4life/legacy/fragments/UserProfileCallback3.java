/*
 * Retrofit callback for the profile request made by ServicesFragment. On success it stores the
 * profile in the application instance under the active account name, then calls loadServices for
 * the fragment's selectedType. It does not clear the progress indicator itself on that path. On an
 * HTTP error or a failure it reports the problem and clears progress. Connectivity failures
 * (IOException) lead to a drawer reload, and other throwables lead to the generic error dialog.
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

/**
 * Handles the profile load for ServicesFragment: stores the profile, then reruns the load for the
 * selected type.
 */
class UserProfileCallback3 implements Callback<UserProfile> {

    final ServicesFragment fragment;

    UserProfileCallback3(ServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<UserProfile> call, Throwable t) {
        AppLog.log(ServicesFragment.LOG_TAG, "userProfileCallback onFailure: " + t.getMessage());
        if (t instanceof IOException) {
            fragment.reloadDrawer();
        } else {
            fragment.showErrorDialog(fragment.activity);
        }
        fragment.setProgress(false);
    }

    @Override
    public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
        AppLog.log(ServicesFragment.LOG_TAG, "userProfileCallback onResponse");
        if (response.isSuccessful()) {
            // The profile is stored before loadServices is called, so it is already in place when
            // the services are loaded again.
            Assistant4LifeApplication.getInstance().setUserProfile(response.body(),
                    Assistant4LifeApplication.getInstance().getActiveAccountName());
            // loadServices returns at once when the fragment is no longer added.
            fragment.loadServices(fragment.selectedType);
        } else {
            APIResponse apiResponse = ApiErrorParser.parseError(response);
            AppLog.log(ServicesFragment.LOG_TAG, "userProfileCallback APIResponse error: " + apiResponse.getError()
                    + "   error_description: " + apiResponse.getErrorDescription());
            fragment.showErrorDialogWithMessage(fragment.activity, apiResponse.getErrorDescription());
            // Progress is cleared only on this error path, because the success branch ends in
            // loadServices instead.
            fragment.setProgress(false);
        }
    }
}
