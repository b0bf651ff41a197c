/*
 * Handles the server's answer to a request that removes a service, for a ServiceDetailsFragment.
 * On success it confirms by name and either marks a gift service as unavailable or switches the
 * button back to activation with status "available". Then it clears cached service and profile
 * data, refreshes tariffs and passes the service type to the hosting activity through
 * TextCallback. Error responses and failed calls also reset the caches before showing an error,
 * and every path ends by hiding progress.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.view.View;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.MessageDialog;
import by.com.bratetra.assistant4life.legacy.api.TextCallback;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeleteServiceCallback implements Callback<APIResponse> {

    final ServiceDetailsFragment fragment;

    DeleteServiceCallback(ServiceDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
        APIResponse serviceResponse;
        MessageDialog messageDialog;

        // Created first, but only the success branch shows it.
        messageDialog = new MessageDialog(fragment.activity);

        if (response.isSuccessful()) {
            try {
                // A format string filled with the service name shown on screen. Any exception is
                // only printed, so the updates below still run.
                String message = fragment.activity.getString(R.string.dialog_message_ntf6);
                message = String.format(message, fragment.nameText.getText().toString());
                messageDialog.show(1, message);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Gift services cannot be activated again once removed
            if (fragment.code.contains("GIFT")){
                // The text replaces the button: the text becomes visible and the button is
                // removed.
                fragment.activeText.setText(fragment.activity.getString(R.string.services_service_unavailable));
                fragment.activeText.setVisibility(View.VISIBLE);
                fragment.activateButton.setVisibility(View.GONE);
            } else {
                // Other services go back to the state in which a click adds them again.
                fragment.activateButton.setText(fragment.activity.getString(R.string.services_activate));
                fragment.status = "available";
            }

            // Cached data is reset on success, on error and on failure alike, so later screens
            // always refetch after a removal attempt.
            Assistant4LifeApplication.getInstance().clearServicesData();
            fragment.tariffRepository.refreshTariffs();
            Assistant4LifeApplication.getInstance().clearProfileData();
            ((TextCallback) fragment.activity).onText(fragment.serviceType);

        } else {
            // Parses the error body so its description can be shown.
            serviceResponse = ApiErrorParser.parseError(response);

            AppLog.log(ServiceDetailsFragment.TAG, "userProfileCallback APIResponse error: "+serviceResponse.getError()+
                    "   error_description: "+serviceResponse.getErrorDescription());

            // The caches are cleared even on an error, because the server state after a rejected
            // removal is not known here.
            Assistant4LifeApplication.getInstance().clearServicesData();
            fragment.tariffRepository.refreshTariffs();
            Assistant4LifeApplication.getInstance().clearProfileData();

            fragment.showErrorDialogWithMessage(fragment.activity, serviceResponse.getErrorDescription());
        }
        // Runs after either branch, so progress is cleared whatever the response.
        fragment.setProgress(false);
    }

    @Override
    public void onFailure(Call<APIResponse> call, Throwable error) {
        AppLog.log(ServiceDetailsFragment.TAG, "deleteServiceCallback onFailure "+error.getMessage());

        // The same cache reset as in onResponse, done before deciding which error UI to show.
        Assistant4LifeApplication.getInstance().clearServicesData();
        fragment.tariffRepository.refreshTariffs();
        Assistant4LifeApplication.getInstance().clearProfileData();

        // An IOException reloads the drawer; other throwables show the generic error dialog.
        if(error instanceof IOException) {
            fragment.reloadDrawer();
        } else {
            fragment.showErrorDialog(fragment.activity);
        }

        fragment.setProgress(false);
    }
}
