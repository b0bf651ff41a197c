/*
 * Receives the shared-bundles profile result and switches the navigation drawer between its
 * bundles and plain menus. A 2xx response with a body is stored in the application under the
 * profile's msisdn, and the bundles item array is loaded. Any other response is parsed as an API
 * error and logged, and the plain array is loaded. After either case, if the title is the family
 * menu entry but the bundles menu is not loaded, the activity falls back to the balance screen.
 * Transport failures are only logged.
 */
package by.com.bratetra.assistant4life.legacy.activities

import by.com.bratetra.assistant4life.R
import by.com.bratetra.assistant4life.legacy.ApiErrorParser
import by.com.bratetra.assistant4life.legacy.AppLog
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesProfile
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BundlesProfileCallback internal constructor(internal val activity: LifeDrawerActivity) : Callback<BundlesProfile> {

    override fun onResponse(call: Call<BundlesProfile>, response: Response<BundlesProfile>) {
        if (response.isSuccessful && response.body() != null) {
            AppLog.log(activity.getLogTag(), "bundlesProfileCallback response Success")
            val bundlesProfile = response.body()
            Assistant4LifeApplication.getInstance().setBundlesUserProfile(bundlesProfile, bundlesProfile!!.msisdn)
            activity.setNavigationItems(activity.resources.getStringArray(R.array.navigation_drawer_bundles_items))
            activity.drawerFragment.populateDrawerItems(true)
        } else {
            val apiError = ApiErrorParser.parseError(response)
            AppLog.log(activity.getLogTag(), "bundlesProfileCallback response error: " + apiError.getError() + "   error_description: " + apiError.getErrorDescription())
            activity.setNavigationItems(activity.resources.getStringArray(R.array.navigation_drawer_items))
            activity.drawerFragment.populateDrawerItems(false)
        }

        if (activity.currentTitle == activity.getString(R.string.menu_family)) {
            // Only the array lengths are compared, so telling the two menus apart relies on the
            // resource arrays having different sizes.
            if (activity.navigationItems!!.size != activity.resources.getStringArray(R.array.navigation_drawer_bundles_items).size) {
                activity.openBalanceFromActivity()
            }

        }
    }

    override fun onFailure(call: Call<BundlesProfile>, t: Throwable) {
        AppLog.log(activity.getLogTag(), "bundlesProfileCallback onFailure: " + t.message)
    }
}
