/*
 * Handles the reply to a ChangePasswordFragment request that, when it succeeds, moves the screen
 * from the password form to the code entry step. A positive result shows a notice, hides
 * scrollView, shows otpFrame and relabels changeButton. Any other outcome shows a message, except
 * that "Access is denied" or "unauthorized" errors trigger a logout instead.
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

class ConfirmCodeCallback implements Callback<APIResponse> {
    final ChangePasswordFragment fragment;

    ConfirmCodeCallback(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<APIResponse> call, Throwable t) {
        AppLog.log(ChangePasswordFragment.TAG, "onFailure: " + t.getMessage());

        // An IOException means a network failure and is handled by reloading the drawer; other
        // throwables show the generic error dialog. Progress is cleared either way.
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
                // The notice is shown before the form is swapped for the code frame. Both branches
                // below clear progress afterwards.
                new MessageDialog(fragment.activity).show(1, fragment.getString(R.string.dialog_message_ntf98));

                fragment.scrollView.setVisibility(View.GONE);
                fragment.otpFrame.setVisibility(View.VISIBLE);
                // Relabels the button for the code step. The form stays hidden until
                // ProfileCallback's failure path restores it.
                fragment.changeButton.setText("Подтвердить");

            } else {
                new MessageDialog(fragment.activity).show(1, apiResponse.getReadableError());
            }
            fragment.setProgress(false);

        } else {
            APIResponse apiResponse = ApiErrorParser.parseError(response);
            AppLog.log(ChangePasswordFragment.TAG, "userProfileCallback APIResponse error: " + apiResponse.getError() + "   error_description: " + apiResponse.getErrorDescription());

            // Either condition alone logs out. That path leaves progress unchanged, while every
            // other branch clears it.
            if (apiResponse.getErrorDescription().equals("Access is denied") || apiResponse.getError().equals("unauthorized")) {
                new LogoutTask(fragment.activity).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

            } else {
                new MessageDialog(fragment.activity).show(1, apiResponse.getReadableError());
                fragment.setProgress(false);
            }
        }
    }
}
