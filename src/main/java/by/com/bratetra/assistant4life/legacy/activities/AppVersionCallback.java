/*
 * Handles the result of the start screen's app version request. Whatever the outcome, it marks the
 * version check finished, asks the activity to check whether all startup downloads are done, and
 * clears the request-in-flight flag. A successful body of type PROMO also hands its description to
 * the activity as the promo code.
 */
package by.com.bratetra.assistant4life.legacy.activities;

import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.models.AppVersion;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AppVersionCallback implements Callback<AppVersion> {

    final MainStartActivity activity;

    AppVersionCallback(MainStartActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailure(Call<AppVersion> call, Throwable t) {
        AppLog.d(MainStartActivity.TAG, "appVersionCallback onFailure: " + t.getMessage());
        activity.checkUpdateFinished = true;
        activity.checkDownloadFinished();
        activity.versionRequested = false;
    }

    @Override
    public void onResponse(Call<AppVersion> call, Response<AppVersion> response) {
        if (response.isSuccessful() && response.body() != null) {
            AppLog.d(MainStartActivity.TAG, "appVersionCallback getStatus");
            AppLog.d(MainStartActivity.TAG, "BuildConfig.VERSION_NAME: 2.0.78");
            final AppVersion body = response.body();
            if (body.getType().equals("PROMO")) {
                AppLog.d(MainStartActivity.TAG, "have version Promo");
                activity.promoCode = body.getDesc();
            }
            // The version is not checked; loading always continues
            activity.checkUpdateFinished = true;
            activity.checkDownloadFinished();
        } else {
            AppLog.d(MainStartActivity.TAG, "appVersionCallback unSuccess");
            activity.checkUpdateFinished = true;
            activity.checkDownloadFinished();
        }

        // This is cleared only after checkDownloadFinished in each branch, so the flag is still
        // set while that check runs.
        activity.versionRequested = false;
    }
}
