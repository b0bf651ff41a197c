/*
 * Processes the list of available tariffs. On a 2xx response, each tariff's params map is copied
 * into a new JSONObject attached to that tariff. The whole list is then saved through the
 * activity's tariff view model, and the current date is recorded as the last services update. A
 * non-2xx response shows the parsed error description in a dialog. On failure, an IOException
 * shows a network error snackbar only when the session manager reports offline, and any other
 * throwable makes the activity rebuild its navigation items.
 */
package by.com.bratetra.assistant4life.legacy.activities

import by.com.bratetra.assistant4life.legacy.ApiErrorParser
import by.com.bratetra.assistant4life.legacy.AppLog
import by.com.bratetra.assistant4life.legacy.AppPreferences
import by.com.bratetra.assistant4life.legacy.models.tariff.TariffsAvailable
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class TariffsCallback internal constructor(internal val activity: LifeDrawerActivity) : Callback<List<TariffsAvailable>> {

    override fun onResponse(call: Call<List<TariffsAvailable>>, response: Response<List<TariffsAvailable>>) {
        if (response.isSuccessful) {
            AppLog.log(activity.getLogTag(), "tariffsCallback getStatus")
            val tariffsAvailableList = response.body()
            var jsonObject: JSONObject
            for (tariffsAvailable in tariffsAvailableList!!) {
                // A fresh object per tariff keeps one tariff's params from leaking into the next.
                jsonObject = JSONObject()
                for ((key, value) in tariffsAvailable.params!!) {
                    try {
                        // A null value is stored as an empty string, because JSONObject.put with
                        // null removes the key instead of keeping it.
                        jsonObject.put(key, value ?: "")
                    } catch (e: JSONException) {
                        AppLog.log(activity.getLogTag(), "JSONException!!!")
                        e.printStackTrace()
                    }

                }
                tariffsAvailable.setParamsObject(jsonObject)
            }
            // This is reached only after every tariff has its params object attached, so the saved
            // list is complete.
            activity.tariffViewModel.saveTariffs(tariffsAvailableList)
            AppPreferences.setLastServicesUpdateDate(activity, activity.getCurrentDate())
        } else {
            val apiError = ApiErrorParser.parseError(response)

            AppLog.log(activity.getLogTag(), "tariffsCallback unSuccess")

            activity.showErrorDialog(apiError.getErrorDescription())
        }
    }

    override fun onFailure(call: Call<List<TariffsAvailable>>, t: Throwable) {
        AppLog.log(activity.getLogTag(), "tariffsCallback onFailure: " + t.message)
        if (t is IOException) {
            if (!activity.sessionManager.isOnline()) {
                activity.sessionManager.createNetErrorSnackbar()
            }
        } else {
            activity.setNavigationItems()
        }
    }
}
