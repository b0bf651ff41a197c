/*
 * Handles the list of available tariffs for the start screen. On success, each tariff's params map
 * is copied into a JSONObject attached to that tariff, and the whole list is saved in the
 * activity's cachedTariffs. The tariffs step is then marked finished, today is stored as the last
 * tariffs update, and the activity checks completion. Failures behave as in the services callback:
 * network failures show the presenter, the rest show an error dialog, and the step stays
 * unfinished. The request flag is cleared last on every path.
 */
package by.com.bratetra.assistant4life.legacy.activities;

import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.AppPreferences;
import by.com.bratetra.assistant4life.legacy.models.tariff.TariffsAvailable;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TariffsCallback2 implements Callback<List<TariffsAvailable>> {

    final MainStartActivity activity;

    TariffsCallback2(MainStartActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailure(Call<List<TariffsAvailable>> call, Throwable t) {
        AppLog.d(MainStartActivity.TAG, "tariffsCallback onFailure: " + t.getMessage());

        if (t instanceof IOException) {
            if (!activity.presenter.isShowing()) {
                activity.presenter.show();
            }
        } else {
            activity.showErrorDialog(t.getLocalizedMessage());
        }

        activity.tariffsRequested = false;
    }

    @Override
    public void onResponse(Call<List<TariffsAvailable>> call,
                           Response<List<TariffsAvailable>> response) {
        if (response.isSuccessful()) {
            AppLog.d(MainStartActivity.TAG, "tariffsCallback getStatus");
            final List<TariffsAvailable> body = response.body();

            for (TariffsAvailable tariff : body) {
                final JSONObject jsonObject = new JSONObject();

                for (Map.Entry<String, String> entry : tariff.getParams().entrySet()) {
                    try {
                        // Null values become empty strings, so params {speed: null} give {"speed":
                        // ""}. A failing put is logged and that entry skipped.
                        jsonObject.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                    } catch (JSONException e) {
                        AppLog.d(MainStartActivity.TAG, "JSONException!!!");
                        e.printStackTrace();
                    }
                }

                tariff.setParamsObject(jsonObject);
            }

            // Saved only after the loop, so each saved tariff already carries its params object.
            activity.cachedTariffs.saveTariffs(body);

            activity.tariffsUpdateFinished = true;
            AppPreferences.setLastTarifsUpdateDate(activity, MainStartActivity.todayDate());
            activity.checkDownloadFinished();
        } else {
            AppLog.d(MainStartActivity.TAG, "tariffsCallback unSuccess");
            String errorStr = "";
            try {
                // As with services, the error field of a JSON error body is shown. An unreadable
                // or non-JSON body gives an empty message.
                final JSONObject jsonObject = new JSONObject(response.errorBody().string());
                errorStr = jsonObject.getString("error");
            } catch (IOException | JSONException e) {
                AppLog.d(MainStartActivity.TAG, "tariffsCallback error body: " + e.getMessage());
            }
            activity.showErrorDialog(errorStr);
        }

        activity.tariffsRequested = false;
    }
}
