/*
 * Handles the first step of a tariff change for a ServiceDetailsFragment: the server returns a
 * message, and this callback shows it in a confirmation dialog. Confirming sends changeTariff for
 * the fragment's code through the fragment's apiService, with defaultCallback handling that
 * result, and then logs an analytics event, clears pendingRequest and shows progress. Cancelling
 * only closes the dialog. An error response or a failed call clears cached service and profile
 * data and refreshes tariffs before showing an error.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.AnalyticsHelper;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.MessageDialog;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TariffMessageCallback implements Callback<APIResponse> {

    final ServiceDetailsFragment fragment;

    TariffMessageCallback(ServiceDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
        APIResponse tariffMessageResponse;
        MessageDialog messageDialog;

        messageDialog = new MessageDialog(fragment.activity);

        if (response.isSuccessful()) {
            AlertDialog.Builder alertDialog;
            // On success the body carries the text that the user is asked to confirm.
            tariffMessageResponse = response.body();

            // Wraps the activity in a Holo light dialog theme without an action bar, for the
            // dialog built below.
            ContextThemeWrapper ctw = new ContextThemeWrapper(fragment.activity,
                    android.R.style.Theme_Holo_Light_Dialog_NoActionBar);

            // Ask the user to confirm the tariff change before sending it
            alertDialog = new AlertDialog.Builder(ctw);
            alertDialog.setTitle(R.string.dialogs_title_cnf);
            alertDialog.setMessage(tariffMessageResponse.getMessage());
            alertDialog.setPositiveButton(R.string.dialog_button_ok, (dialog, which) -> {
                // The actual change request. Its result goes to the fragment's defaultCallback,
                // not back to this callback.
                fragment.apiService.changeTariff(fragment.code).enqueue(fragment.defaultCallback);

                AnalyticsHelper.sendGAEvent(fragment.screenName,
                        fragment.screenName,
                        fragment.getString(R.string.analytics_action_change_tariff),
                        fragment.nameText.getText().toString());

                // Cleared once the change has been sent.
                fragment.pendingRequest = null;
                // Progress is turned off when the dialog first appears, and turned on again here
                // only while the change request is running.
                fragment.setProgress(true);

            });
            // Cancelling sends nothing, so progress stays off.
            alertDialog.setNegativeButton(R.string.dialog_button_cancel, (dialog, which) -> dialog.cancel());
            alertDialog.create().show();

        } else {
            tariffMessageResponse = ApiErrorParser.parseError(response);

            AppLog.log(ServiceDetailsFragment.TAG, "tariffMessageCallback APIResponse error: "+tariffMessageResponse.getError()+
                    "   error_description: "+tariffMessageResponse.getErrorDescription());


            // Cached data is reset on an error response, so later screens refetch.
            Assistant4LifeApplication.getInstance().clearServicesData();
            fragment.tariffRepository.refreshTariffs();
            Assistant4LifeApplication.getInstance().clearProfileData();

            fragment.showErrorDialogWithMessage(fragment.activity,
                    tariffMessageResponse.getErrorDescription());
        }
        // Runs before the user answers the dialog, so the spinner is hidden while the dialog waits
        // for a choice.
        fragment.setProgress(false);
    }

    @Override
    public void onFailure(Call<APIResponse> call, Throwable error) {
        AppLog.log(ServiceDetailsFragment.TAG, "tariffMessageCallback onFailure "+error.getMessage());

        // The same cache reset as on an error response, done before deciding which error to show.
        Assistant4LifeApplication.getInstance().clearServicesData();
        fragment.tariffRepository.refreshTariffs();
        Assistant4LifeApplication.getInstance().clearProfileData();

        // An IOException reloads the drawer; any other throwable shows the generic error dialog.
        if(error instanceof IOException) {
            fragment.reloadDrawer();
        } else {
            fragment.showErrorDialog(fragment.activity);
        }

        fragment.setProgress(false);
    }
}
