/*
 * Handles the profile reply for ServicesFragment, the step fillUpData starts when no profile is
 * cached. A successful profile is applied to profileRepo and stored in the application under the
 * active account name. fillUpData then runs again and moves on to the tariffs. Errors show a
 * dialog and hide progress, and network failures reload the drawer instead.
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

class UserProfileCallback implements Callback<UserProfile> {
    final ServicesFragment owner;

    UserProfileCallback(ServicesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<UserProfile> call, Throwable t) {
        AppLog.log(ServicesFragment.TAG, "userProfileCallback onFailure: " + t.getMessage());

        // An IOException means no reply arrived, so the drawer is reloaded rather than an error
        // dialog shown.
        if (t instanceof IOException) {
            owner.reloadDrawer();
        } else {
            owner.showErrorDialog(owner.activity);
        }
        owner.setProgress(false);
    }

    @Override
    public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
        AppLog.log(ServicesFragment.TAG, "userProfileCallback onResponse");
        if (response.isSuccessful()) {
            AppLog.log(ServicesFragment.TAG, "response Success");
            final UserProfile userProfile = response.body();
            // The profile is stored before fillUpData runs, because fillUpData reads it from the
            // application and requests it again when it finds none.
            owner.profileRepo.applyTariff(userProfile);

            Assistant4LifeApplication.getInstance().setUserProfile(
                    userProfile,
                    Assistant4LifeApplication.getInstance().getActiveAccountName());

            // fillUpData calls getString, which needs an attached fragment, so the reload is
            // skipped when the fragment has left. The profile stays stored either way.
            if (owner.isAdded()) {
                owner.fillUpData();
            }
        } else {
            APIResponse apiError = ApiErrorParser.parseError(response);
            AppLog.log(ServicesFragment.TAG, "userProfileCallback APIResponse error: " +
                    apiError.getError() + "   error_description: "
                    + apiError.getErrorDescription());

            owner.showErrorDialogWithMessage(owner.activity, apiError.getErrorDescription());
            owner.setProgress(false);
        }
    }
}
