/*
 * Handles the response to sending the push token. A successful response records, through
 * AppPreferences.saveToken, that the token was sent for the active account name; failures and
 * error responses record nothing. Every path marks the token step finished, asks the activity to
 * check overall completion and then clears the request flag.
 */
package by.com.bratetra.assistant4life.legacy.activities;

import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.AppPreferences;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FirebaseTokenCallback implements Callback<Void> {

    final MainStartActivity activity;

    FirebaseTokenCallback(MainStartActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        AppLog.d(MainStartActivity.TAG, "firebaseCallback onFailure: " + t.getMessage());
        activity.tokenFinished = true;
        activity.checkDownloadFinished();
        activity.tokenRequested = false;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            AppLog.d(MainStartActivity.TAG, "firebaseCallback getStatus");
            // The active account name is read here, when the response arrives.
            AppPreferences.saveToken(activity, Assistant4LifeApplication.getInstance().getActiveAccountName());
            activity.tokenFinished = true;
            activity.checkDownloadFinished();
        } else {
            AppLog.d(MainStartActivity.TAG, "firebaseCallback unSuccess");
            activity.tokenFinished = true;
            activity.checkDownloadFinished();
        }

        activity.tokenRequested = false;
    }
}
