/*
 * Handles the reply to the notification-status request of MemberChangeFragment. A successful reply
 * is only logged. An HTTP error is parsed into an APIResponse whose description is shown in a
 * dialog. A transport failure reloads the drawer for I/O errors or shows a generic error dialog
 * otherwise.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.AppLog;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NotificationsStatusCallback implements Callback<APIResponse> {

    final MemberChangeFragment fragment;

    NotificationsStatusCallback(MemberChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
        if (response.isSuccessful()) {
            AppLog.log(MemberChangeFragment.TAG, "setNotificationsStatusCallback response Success");
        } else {
            // error case
            APIResponse apiResponse = ApiErrorParser.parseError(response);
            AppLog.log(MemberChangeFragment.TAG, "setNotificationsStatusCallback APIResponse error: " + apiResponse.getError() +
                    "   error_description: " + apiResponse.getErrorDescription());
            fragment.showErrorDialogWithMessage(fragment.activity,
                    apiResponse.getErrorDescription());
            // Progress is switched off here on the error path.
            fragment.setProgress(false);
        }
    }

    @Override
    public void onFailure(Call<APIResponse> call, Throwable t) {
        AppLog.log(MemberChangeFragment.TAG, "onFailure: " + t.getMessage());
        // Network problems arrive as IOException and lead to a drawer reload rather than a dialog.
        if (t instanceof IOException) {
            fragment.reloadDrawer();
        } else {
            fragment.showErrorDialog(fragment.activity);
        }
        // Runs for both failure kinds.
        fragment.setProgress(false);
    }
}
