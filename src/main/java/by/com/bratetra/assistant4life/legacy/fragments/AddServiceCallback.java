/*
 * Handles the server's answer to a request that adds a service, for a ServiceDetailsFragment. On
 * success it confirms by name, flips the fragment's button and status to the active state,
 * refreshes tariffs, clears cached service and profile data and passes the service type to the
 * hosting activity through TextCallback. On an error response, four known server messages get
 * their own dialogs, and any other message shows the server's description and resets the caches. A
 * failed call also resets the caches and then either reloads the drawer or shows a generic error,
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

class AddServiceCallback implements Callback<APIResponse> {

    final ServiceDetailsFragment fragment;

    AddServiceCallback(ServiceDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
        APIResponse serviceResponse;
        MessageDialog messageDialog;

        // Built before the branch because both the success path and the known-error cases show it.
        messageDialog = new MessageDialog(fragment.activity);

        if (response.isSuccessful()) {
            try {
                // The string is a format with one placeholder, filled from the service name on
                // screen. Any exception here is only printed, so the state updates below still
                // run.
                String message = fragment.activity.getString(R.string.dialog_message_ntf4);
                message = String.format(message, fragment.nameText.getText().toString());
                messageDialog.show(1, message);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Case-insensitive substring test, so a code such as "Serv_OBLIGAT_1" lowercases to
            // match and the button is hidden.
            if (fragment.code.toLowerCase().contains("obligat")) {
                fragment.activateButton.setVisibility(View.GONE);
            }

            // Exact match against the fragment's shared list of hidden codes; the loop stops at
            // the first match.
            for(String code: ServiceDetailsFragment.hiddenServiceCodes){
                if(code.equals(fragment.code)){
                    fragment.activateButton.setVisibility(View.GONE);
                    break;
                }
            }

            // The label and status change even when the button was hidden above, so the fragment's
            // state still matches the server.
            fragment.activateButton.setText(fragment.activity.getString(R.string.services_deactivate));
            fragment.status = "active";

            // The tariff refresh and both cache clears make the next screens fetch fresh data
            // rather than show the pre-activation state.
            fragment.tariffRepository.refreshTariffs();
            Assistant4LifeApplication.getInstance().clearServicesData();
            Assistant4LifeApplication.getInstance().clearProfileData();
            ((TextCallback) fragment.activity).onText(fragment.serviceType);

        } else {
            // Reads the error body into an APIResponse so the message code and description can be
            // used.
            serviceResponse = ApiErrorParser.parseError(response);

            AppLog.log(ServiceDetailsFragment.TAG, "userProfileCallback APIResponse error: "+serviceResponse.getError()+
                    "   error_description: "+serviceResponse.getErrorDescription());

            int tmp = -1;

            // Maps each known message code to a dialog number; any message not listed leaves tmp
            // at -1.
            switch (serviceResponse.getMessage()) {
                case "IS_NOT_INDIVIDUAL_PREPAID": tmp = 3; break;
                case "NOT_ENOUGH_MONEY": tmp = 0; break;
                case "MSISDN_IS_NOT_IN_ACTIVE_STATE": tmp = 1; break;
                case "INCORRECT_TARIFF_FOR_SERVICE": tmp = 2; break;

            }

            // For example "NOT_ENOUGH_MONEY" becomes 0 and shows err12 as an error dialog (type
            // 0).
            switch (tmp) {
                case 0:
                    messageDialog.show(0, fragment.activity.getString(R.string.dialog_message_err12));
                    break;
                case 1:
                    messageDialog.show(0, fragment.activity.getString(R.string.dialog_message_err27));
                    break;
                case 2:
                    messageDialog.show(0, fragment.activity.getString(R.string.dialog_message_err26));
                    break;
                case 3:
                    messageDialog.show(0, fragment.activity.getString(R.string.dialog_message_err31));
                    break;
                // Only this fallback shows the raw server description and refreshes tariffs and
                // caches; the four known errors leave cached data as it was.
                case -1:default:

                    fragment.showErrorDialogWithMessage(fragment.activity, serviceResponse.getErrorDescription());
                    fragment.tariffRepository.refreshTariffs();
                    Assistant4LifeApplication.getInstance().clearServicesData();
                    Assistant4LifeApplication.getInstance().clearProfileData();
                    break;
            }
        }
        // Runs after either branch, so the spinner is cleared whatever the response.
        fragment.setProgress(false);
    }


    @Override
    public void onFailure(Call<APIResponse> call, Throwable error) {
        AppLog.log(ServiceDetailsFragment.TAG, "addServiceCallback onFailure "+error.getMessage());

        // Caches are reset before choosing what to show, since the add may or may not have reached
        // the server.
        Assistant4LifeApplication.getInstance().clearServicesData();
        fragment.tariffRepository.refreshTariffs();
        Assistant4LifeApplication.getInstance().clearProfileData();

        // An IOException, such as a lost connection, reloads the drawer; any other throwable gets
        // the generic error dialog.
        if(error instanceof IOException) {
            fragment.reloadDrawer();
        } else {
            fragment.showErrorDialog(fragment.activity);
        }

        fragment.setProgress(false);
    }
}
