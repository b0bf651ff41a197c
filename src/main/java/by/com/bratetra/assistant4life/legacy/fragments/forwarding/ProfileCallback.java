/*
 * Handles the reply to the ChangePasswordFragment request that completes the password change. Any
 * failure of the call itself puts the screen back to the password form with empty password fields.
 * A positive result shows a confirmation dialog. HTTP errors either log out on "Access is denied"
 * or "unauthorized", or show the parsed error.
 */
package by.com.bratetra.assistant4life.legacy.fragments.forwarding;

import android.os.AsyncTask;
import android.view.View;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.MessageDialog;
import by.com.bratetra.assistant4life.legacy.logout.LogoutTask;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfileCallback implements Callback<APIResponse> {
    final ChangePasswordFragment fragment;

    ProfileCallback(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<APIResponse> call, Throwable t) {
        AppLog.log(ChangePasswordFragment.TAG, "onFailure: " + t.getMessage());

        // Reverses what ConfirmCodeCallback set up: the code frame is hidden, the form is shown,
        // the button is relabelled and both new-password fields are cleared, so the user starts
        // the change over.
        fragment.otpFrame.setVisibility(View.GONE);
        fragment.scrollView.setVisibility(View.VISIBLE);
        fragment.changeButton.setText("Изменить");
        fragment.newPasswordInput.setText("");
        fragment.repeatPasswordInput.setText("");

        if (t instanceof IOException) {
            fragment.reloadDrawer();
        } else {
            fragment.showErrorDialog(fragment.activity);
        }
        fragment.setProgress(false);
    }

    @Override
    public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
        if (response.isSuccessful()) {
            AppLog.log(ChangePasswordFragment.TAG, "passwordCallback getStatus");
            APIResponse apiResponse = response.body();
            AppLog.log(ChangePasswordFragment.TAG, "message: " + apiResponse.getMessage() + "   success: " + apiResponse.isResult());

            if (apiResponse.isResult()) {
                // Unlike the other messages in these callbacks, this one uses showDialog with the
                // extra true flag.
                new MessageDialog(fragment.activity).showDialog(1, fragment.getString(R.string.dialog_message_ntf1), true);

            } else {
                new MessageDialog(fragment.activity).show(1, apiResponse.getReadableError());
            }
            fragment.setProgress(false);

        } else {
            APIResponse apiResponse = ApiErrorParser.parseError(response);
            AppLog.log(ChangePasswordFragment.TAG, "userProfileCallback APIResponse error: " + apiResponse.getError() + "   error_description: " + apiResponse.getErrorDescription());

            // Either condition alone logs out and leaves progress unchanged; other errors show the
            // readable error and clear progress.
            if (apiResponse.getErrorDescription().equals("Access is denied") || apiResponse.getError().equals("unauthorized")) {
                new LogoutTask(fragment.activity).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

            } else {
                fragment.showErrorDialogWithMessage(fragment.activity, apiResponse.getReadableError());
                fragment.setProgress(false);

            }
        }
    }
}
