/*
 * Handles the banner list for the start screen. On success it sorts the banners and replaces the
 * activity config's stored banners with them, each paired with an image URL sized to the screen,
 * then records today as the last banner update. A failure or unsuccessful response leaves the
 * stored banners untouched. Every path marks banners finished, asks the activity to check overall
 * completion and clears the request flag.
 */
package by.com.bratetra.assistant4life.legacy.activities;

import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.AppPreferences;
import by.com.bratetra.assistant4life.legacy.models.Banners;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BannersCallback implements Callback<List<Banners>> {

    final MainStartActivity activity;

    BannersCallback(MainStartActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailure(Call<List<Banners>> call, Throwable t) {
        AppLog.d(MainStartActivity.TAG, "bannersCallback onFailure: " + t.getMessage());
        activity.bannersUpdateFinished = true;
        activity.checkDownloadFinished();
        activity.bannersRequested = false;
    }

    @Override
    public void onResponse(Call<List<Banners>> call, Response<List<Banners>> response) {
        if (response.isSuccessful() && response.body() != null) {
            AppLog.d(MainStartActivity.TAG, "bannersCallback getStatus");
            final float density = activity.getResources().getDisplayMetrics().density;
            final List<Banners> body = response.body();
            // Sorts the response list in place by the Banners natural ordering, before anything is
            // inserted.
            Collections.sort(body);
            activity.config.clearBanners();
            for (Banners banner : body) {
                final int id = banner.getBannerId();
                final String type = banner.getType();
                final String url = banner.getUrl();
                final String position = banner.getPosition();
                // The cast binds tighter than the multiplication, so density is truncated first:
                // at density 2.75 the width is 2 * 360 = 720, giving bannersApiUrl + id + "/720x".
                final String bannerURL = AppPreferences.bannersApiUrl + id + "/" + ( int ) density
                        * 360 + "x";
                activity.config.insertBanner(id, type, url, position, bannerURL);
            }
            AppPreferences.setLastBannersUpdateDate(activity, MainStartActivity.todayDate());
            activity.bannersUpdateFinished = true;
            activity.checkDownloadFinished();
        } else {
            AppLog.d(MainStartActivity.TAG, "bannersCallback unSuccess");
            activity.bannersUpdateFinished = true;
            activity.checkDownloadFinished();
        }

        activity.bannersRequested = false;
    }
}
