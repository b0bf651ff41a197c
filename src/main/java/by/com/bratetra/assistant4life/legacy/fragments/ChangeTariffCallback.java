/*
 * Handles the reply to a tariff-change request for a ServiceDetailsFragment. On success it
 * confirms with a dialog and marks the service active in the fragment's views. It then records the
 * code as the current tariffCode and reports serviceType to the activity. Finally it refreshes
 * tariffs, drops the cached services, profile and bundle data, and has the drawer activity refresh
 * the profile. Two known server message keys get their own dialogs, and any other error resets the
 * same caches before showing the server's description. Every onResponse path ends by turning
 * progress off.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.view.View;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.MessageDialog;
import by.com.bratetra.assistant4life.legacy.activities.LifeDrawerActivity;
import by.com.bratetra.assistant4life.legacy.api.TextCallback;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ChangeTariffCallback implements Callback<APIResponse> {

    final ServiceDetailsFragment fragment;

    ChangeTariffCallback(ServiceDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<APIResponse> call, Throwable t) {
        AppLog.d(ServiceDetailsFragment.TAG, "changeTariffCallback onFailure " + t.getMessage());
        // The cached services and profile data are dropped and tariffs refreshed before the
        // failure is reported, so later screens reload from the server instead of reusing data
        // from before the change.
        Assistant4LifeApplication.getInstance().clearServicesData();
        fragment.tariffRepository.refreshTariffs();
        Assistant4LifeApplication.getInstance().clearProfileData();
        if (t instanceof IOException) {
            fragment.reloadDrawer();
        } else {
            fragment.showErrorDialog(fragment.activity);
        }
        fragment.setProgress(false);
    }

    @Override
    public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
        // The dialog is built up front because the success branch and both named error cases use
        // it.
        final MessageDialog dialog = new MessageDialog(fragment.activity);
        if (response.isSuccessful()) {

            // An IllegalStateException from show is caught and printed so the view updates and
            // cache resets below still run.
            try {
                dialog.show(1, fragment.activity.getString(R.string.dialog_message_ntf3));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            fragment.activeText.setText(fragment.getString(R.string.services_tariff_active));
            fragment.activeText.setVisibility(View.VISIBLE);
            fragment.activateButton.setVisibility(View.GONE);
            // tariffCode now holds the code that was just switched to, so later checks see it as
            // the active tariff.
            fragment.tariffCode = fragment.code;

            ((TextCallback) fragment.activity).onText(fragment.serviceType);
            fragment.tariffRepository.refreshTariffs();

            Assistant4LifeApplication.getInstance().clearServicesData();
            Assistant4LifeApplication.getInstance().clearProfileData();
            Assistant4LifeApplication.getInstance().clearBundlesMainProfile();
            Assistant4LifeApplication.getInstance().clearBundlesUserProfile();
            ((LifeDrawerActivity) fragment.activity).refreshProfile();
        } else {

            APIResponse apiResponse = ApiErrorParser.parseError(response);
            AppLog.d(ServiceDetailsFragment.TAG, "changeTariffCallback APIResponse error: " + apiResponse.getError() + "   error_description: " + apiResponse.getErrorDescription());
            // The switch runs on getMessage(), not getError(). The two listed keys show a specific
            // dialog and leave the caches untouched. Any other message clears the same caches as
            // success does and refreshes the profile.
            switch (apiResponse.getMessage()) {
                case "MSISDN_IS_NOT_IN_ACTIVE_STATE":
                    dialog.show(0, fragment.getString(R.string.dialog_message_err27));
                    break;
                case "NOT_ENOUGH_MONEY":
                    dialog.show(0, fragment.activity.getString(R.string.dialog_message_err12));
                    break;
                default:
                    Assistant4LifeApplication.getInstance().clearServicesData();
                    fragment.tariffRepository.refreshTariffs();
                    Assistant4LifeApplication.getInstance().clearProfileData();
                    Assistant4LifeApplication.getInstance().clearBundlesMainProfile();
                    Assistant4LifeApplication.getInstance().clearBundlesUserProfile();
                    ((LifeDrawerActivity) fragment.activity).refreshProfile();
                    fragment.showErrorDialogWithMessage(fragment.activity, apiResponse.getErrorDescription());
                    break;
            }
        }
        // This line sits outside the if/else, so progress ends after every reply, successful or
        // not.
        fragment.setProgress(false);
    }
}
