/*
 * Retrofit callback for the participation request of OfferDetailsFragment. It reports the outcome
 * and clears the fragment's progress indicator on every path. A network-level IOException makes
 * the fragment reload its drawer, and any other failure shows the generic error dialog. A
 * successful HTTP reply shows the server's message, and an unsuccessful one shows the error
 * description parsed from the response body.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.MessageDialog;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of taking part in an offer: the server's message on success, its error description
 * otherwise.
 */
class ParticipateCallback implements Callback<APIResponse> {

    final OfferDetailsFragment fragment;

    ParticipateCallback(OfferDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<APIResponse> call, Throwable t) {
        AppLog.log(OfferDetailsFragment.TAG, "proposalCallback onFailure: " + t.getMessage());
        // Retrofit reports connectivity and timeout problems as IOException, so these go to
        // reloadDrawer rather than to the error dialog.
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
            AppLog.log(OfferDetailsFragment.TAG, "proposalCallback response Success");
            new MessageDialog(fragment.activity).show(1, response.body().getMessage());
        } else {
            // parseError turns the error body into an APIResponse so that its error code and
            // description can be logged and shown.
            APIResponse error = ApiErrorParser.parseError(response);
            AppLog.log(OfferDetailsFragment.TAG, "proposalCallback APIResponse error: " + error.getError()
                    + "   error_description: " + error.getErrorDescription());
            fragment.showErrorDialogWithMessage(fragment.activity, error.getErrorDescription());
        }
        // This runs after both branches, so the indicator is hidden whether the server accepted or
        // refused.
        fragment.setProgress(false);
    }
}
