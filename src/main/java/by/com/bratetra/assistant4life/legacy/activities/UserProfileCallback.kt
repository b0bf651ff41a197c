/*
 * Handles the user profile response. On a 2xx response, the profile activates the matching tariff
 * in the view model and is stored in the application under the active account name. A "CORP"
 * contract type also shows the notification dialog, and then the profile refresh starts. A non-2xx
 * response shows the parsed error description and hides the progress bar. On failure, an
 * IOException shows a network error snackbar only when offline, and any other throwable rebuilds
 * the navigation items.
 */
package by.com.bratetra.assistant4life.legacy.activities

import by.com.bratetra.assistant4life.legacy.ApiErrorParser
import by.com.bratetra.assistant4life.legacy.AppLog
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication
import by.com.bratetra.assistant4life.legacy.models.profile.UserProfile
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.util.Objects

class UserProfileCallback internal constructor(internal val activity: LifeDrawerActivity) : Callback<UserProfile> {

    override fun onResponse(call: Call<UserProfile>, response: Response<UserProfile>) {
        if (response.isSuccessful) {
            AppLog.log(activity.getLogTag(), "userProfileCallback response Success")
            val userProfile = response.body()
            // An empty 2xx body throws NullPointerException here, before anything is stored or
            // refreshed.
            activity.tariffViewModel.activateTariff(Objects.requireNonNull<UserProfile>(userProfile))
            Assistant4LifeApplication.getInstance().setUserProfile(userProfile, Assistant4LifeApplication.getInstance().activeAccountName)
            // The comparison is exact and case-sensitive; any other contract type skips the
            // dialog.
            if (userProfile!!.getContractType() == "CORP") {
                activity.showNotificationDialog(false)
            }
            AppLog.log(activity.getLogTag(), "START bundlesProfileCallback")
            activity.refreshProfile()
        } else {
            val apiError = ApiErrorParser.parseError(response)
            AppLog.log(activity.getLogTag(), "userProfileCallback APIResponse error: " + apiError.getError() + "   error_description: " + apiError.getErrorDescription())
            activity.showErrorDialog(apiError.getErrorDescription())
            activity.setProgressBarVisible(false)
        }
    }

    override fun onFailure(call: Call<UserProfile>, t: Throwable) {
        AppLog.log(activity.getLogTag(), "userProfileCallback onFailure: " + t.message)
        if (t is IOException) {
            if (!activity.sessionManager.isOnline()) {
                activity.sessionManager.createNetErrorSnackbar()
            }
        } else {
            activity.setNavigationItems()
        }
    }
}
