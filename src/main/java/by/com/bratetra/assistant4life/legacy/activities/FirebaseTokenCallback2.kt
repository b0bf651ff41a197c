/*
 * Handles the reply to a request with no response body. A 2xx status calls
 * AppPreferences.saveToken with the active account name. A non-2xx status or a transport failure
 * is only logged, and nothing is saved.
 */
package by.com.bratetra.assistant4life.legacy.activities

import by.com.bratetra.assistant4life.legacy.AppLog
import by.com.bratetra.assistant4life.legacy.AppPreferences
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FirebaseTokenCallback2 internal constructor(internal val activity: LifeDrawerActivity) : Callback<Void> {

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if (response.isSuccessful) {
            AppLog.log(activity.getLogTag(), "firebaseCallback getStatus")
            // The account name is read again at response time, so it is whichever account is
            // active when the reply arrives.
            AppPreferences.saveToken(activity, Assistant4LifeApplication.getInstance().activeAccountName)
        } else {
            AppLog.log(activity.getLogTag(), "firebaseCallback unSuccess")
        }
    }

    override fun onFailure(call: Call<Void>, t: Throwable) {
        AppLog.log(activity.getLogTag(), "firebaseCallback onFailure: " + t.message)
    }
}
