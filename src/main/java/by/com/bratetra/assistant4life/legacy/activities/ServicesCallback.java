/*
 * Handles the list of available services for the start screen. On success, each service's params
 * map is rebuilt as a JSONObject, its add and delete messages are merged in when present, and the
 * service is written to the activity's config. Then the services step is marked finished, today is
 * stored as the last services update, and the activity checks overall completion. A network
 * failure shows the presenter, while other failures and error responses show an error dialog; in
 * those cases the step is not marked finished. The request flag is cleared on every path.
 */
package by.com.bratetra.assistant4life.legacy.activities;

import android.text.TextUtils;

import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.AppPreferences;
import by.com.bratetra.assistant4life.legacy.models.service.ServiceMessages;
import by.com.bratetra.assistant4life.legacy.models.service.ServicesAvailable;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServicesCallback implements Callback<List<ServicesAvailable>> {
    final MainStartActivity activity;

    ServicesCallback(MainStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<List<ServicesAvailable>> call, Throwable t) {
        AppLog.d(MainStartActivity.TAG, "servicesCallback onFailure: " + t.getMessage());
        // IOException covers network-level failures such as no connection or a timeout; those show
        // the presenter if it is not already showing. Any other throwable puts its localized
        // message in the error dialog.
        if (t instanceof IOException) {
            if (!activity.presenter.isShowing()) {
                activity.presenter.show();
            }
        } else {
            activity.showErrorDialog(t.getLocalizedMessage());
        }
        activity.servicesRequested = false;
    }

    @Override
    public void onResponse(Call<List<ServicesAvailable>> call,
                           Response<List<ServicesAvailable>> response) {
        if (response.isSuccessful()) {
            AppLog.d(MainStartActivity.TAG, "servicesCallback getStatus");
            final List<ServicesAvailable> body = response.body();
            for (ServicesAvailable service : body) {
                final JSONObject jsonObject = new JSONObject();
                final String code = service.getCode();
                AppLog.d(MainStartActivity.TAG, "code: "
                        + code
                        + "   params: "
                        + service.getParams()
                        + "    params2: "
                        + service.getParamsObject());


                // Null parameter values are stored as empty strings
                for (Map.Entry<?, ?> entry : service.getParams().entrySet()) {
                    try {
                        if (entry.getValue() != null) {
                            // Keys are cast to String. A JSONException from put is only printed,
                            // so that entry is skipped and the loop goes on.
                            jsonObject.put((String) entry.getKey(), entry.getValue());
                        } else {
                            jsonObject.put((String) entry.getKey(), "");
                        }
                        AppLog.d(MainStartActivity.TAG, "entry.getKey(): " + (String) entry.getKey());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The messages go into the same object as the params, so a param named add or
                // delete is overwritten: params {add: x} with mess.add "y" gives add "y". A null
                // or empty message is stored as an empty string.
                if (service.getMess() != null) {
                    final ServiceMessages mess = service.getMess();
                    try {
                        jsonObject.put("add", TextUtils.isEmpty(mess.getAdd()) ? "" : mess.getAdd());
                        jsonObject.put("delete", TextUtils.isEmpty(mess.getDelete()) ? "" : mess
                                .getDelete());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                AppLog.d(MainStartActivity.TAG, "code: "
                        + code
                        + "   params: "
                        + jsonObject
                        + "    params2: "
                        + service.getParamsObject());
                // The same JSONObject is attached to the service and passed to insertService.
                service.setParamsObject(jsonObject);
                activity.config.insertService(service.getCode(), service.getDesc(), service.getDuration(),
                        service.getName(), jsonObject, service.getTags(), service.getTypes());
            }

            activity.servicesUpdateFinished = true;
            AppPreferences.setLastServicesUpdateDate(activity, MainStartActivity.todayDate());
            activity.checkDownloadFinished();
        } else {
            AppLog.d(MainStartActivity.TAG, "servicesCallback unSuccess");
            String errorStr = "";
            // The error body is parsed as JSON and its error field shown; for example
            // {"error":"x"} shows x. If reading or parsing fails, the dialog gets an empty
            // message.
            try {
                final JSONObject jsonObject = new JSONObject(response.errorBody().string());
                errorStr = jsonObject.getString("error");
            } catch (IOException | JSONException e) {
                AppLog.d(MainStartActivity.TAG, "servicesCallback error body: " + e.getMessage());
            }
            activity.showErrorDialog(errorStr);
        }

        activity.servicesRequested = false;
    }
}
