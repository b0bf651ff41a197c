/*
 * Receives the result of a Retrofit call that returns APIResponse and only writes log lines under
 * the profile fragment's tag: one on success, one on an error status, and one with the failure
 * message.
 */
package by.com.bratetra.assistant4life.legacy.fragments.helper;

import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.AppLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EmailCallback implements Callback<APIResponse>{
    final ProfileFragment fragment;

    EmailCallback(ProfileFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
        // Retrofit counts only HTTP 2xx codes as successful; any other status reaches the else
        // branch, and the body is never read.
        if (response.isSuccessful()) {
            AppLog.log(ProfileFragment.TAG, "emailCallback getStatus");
        } else {
            AppLog.log(ProfileFragment.TAG, "emailCallback unSuccess");
        }
    }

    @Override
    public void onFailure(Call<APIResponse> call, Throwable t) {
        AppLog.log(ProfileFragment.TAG, "emailCallback onFailure "+ t.getMessage());
    }
}
