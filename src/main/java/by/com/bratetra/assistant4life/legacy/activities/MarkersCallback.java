/*
 * Handles the map markers response. A successful one is serialized back to JSON with Gson and
 * stored in AppPreferences, together with today's date as the last markers update. Whatever the
 * outcome, the markers step is marked finished, the activity checks overall completion, and the
 * request flag is cleared last.
 */
package by.com.bratetra.assistant4life.legacy.activities;

import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.AppPreferences;
import by.com.bratetra.assistant4life.legacy.models.map.GMapMarkers;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MarkersCallback implements Callback<GMapMarkers> {

    final MainStartActivity activity;

    MarkersCallback(MainStartActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailure(Call<GMapMarkers> call, Throwable t) {
        AppLog.d(MainStartActivity.TAG, "markersCallback onFailure: " + t.getMessage());
        activity.markersUpdateFinished = true;
        activity.checkDownloadFinished();
        activity.markersRequested = false;
    }

    @Override
    public void onResponse(Call<GMapMarkers> call, Response<GMapMarkers> response) {
        // Only the status is tested here; with a null body, Gson.toJson(null) gives the text null,
        // and that is what gets stored.
        if (response.isSuccessful()) {
            AppLog.d(MainStartActivity.TAG, "markersCallback getStatus");
            final GMapMarkers mapMarkers = response.body();
            AppPreferences.setMapMarkers(activity, new Gson().toJson(mapMarkers));
            AppPreferences.setLastMarkersUpdateDate(activity, MainStartActivity.todayDate());
            activity.markersUpdateFinished = true;
            activity.checkDownloadFinished();
        } else {
            AppLog.d(MainStartActivity.TAG, "markersCallback unSuccess");
            activity.markersUpdateFinished = true;
            activity.checkDownloadFinished();
        }

        activity.markersRequested = false;
    }
}
