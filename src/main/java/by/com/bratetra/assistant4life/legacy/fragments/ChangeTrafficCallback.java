/*
 * Retrofit callback for the request that changes traffic for the next month, owned by a
 * NextMonthBundlesFragment. Success closes the screen without clearing progress. An error response
 * is parsed and its description shown in a dialog. A network IOException reloads the drawer, while
 * other failures show a generic error dialog.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.AppLog;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ChangeTrafficCallback implements Callback<APIResponse> {

    final NextMonthBundlesFragment fragment;

    ChangeTrafficCallback(NextMonthBundlesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<APIResponse> call, Throwable t) {
        AppLog.log(NextMonthBundlesFragment.TAG, "onFailure: " + t.getMessage());

        if (t instanceof IOException) {
            fragment.reloadDrawer();
        } else {
            fragment.showErrorDialog(fragment.activity);
        }

        // Progress is cleared after either failure path so the screen does not stay blocked.
        fragment.setProgress(false);
    }

    @Override
    public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {

        if (response.isSuccessful()) {
            AppLog.log(NextMonthBundlesFragment.TAG, "changeTrafficOnNextMonthCallback response Success");

            fragment.closeScreen();
        } else {
            APIResponse apiResponse = ApiErrorParser.parseError(response);
            AppLog.log(NextMonthBundlesFragment.TAG, "changeTrafficOnNextMonthCallback APIResponse error: " +
                    apiResponse.getError() + "   error_description: " + apiResponse.getErrorDescription());

            // The parsed error_description is shown to the user, and progress is cleared after the
            // dialog is requested.
            fragment.showErrorDialogWithMessage(fragment.activity, apiResponse.getErrorDescription());

            fragment.setProgress(false);
        }
    }
}
