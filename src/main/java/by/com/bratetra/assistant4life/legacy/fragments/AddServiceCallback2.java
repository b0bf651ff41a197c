/*
 * Handles the reply to an add-service request made by SharedBundlesFragment2, showing a
 * confirmation or an error dialog. Retrofit calls onFailure or onResponse, and both end by turning
 * off the owner's progress indicator. Several paths also clear the application's cached services
 * and profile data and refresh the tariff view model, so later screens fetch fresh values.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.MessageDialog;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AddServiceCallback2 implements Callback<APIResponse> {
    final SharedBundlesFragment2 owner;

    AddServiceCallback2(SharedBundlesFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onFailure(Call<APIResponse> call, Throwable failure) {
        AppLog.log(SharedBundlesFragment2.TAG, "addServiceCallback onFailure " + failure.getMessage());
        Assistant4LifeApplication.getInstance().clearServicesData();
        this.owner.tariffViewModel.refresh();
        Assistant4LifeApplication.getInstance().clearProfileData();
        // An IOException means the request got no usable reply, so the drawer is reloaded instead
        // of showing the generic error dialog.
        if (failure instanceof IOException) {
            this.owner.reloadDrawer();
        } else {
            this.owner.showErrorDialog(this.owner.activity);
        }

        this.owner.setProgress(false);
    }

    @Override
    public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
        MessageDialog messageDialog = new MessageDialog(this.owner.activity);
        if (response.isSuccessful()) {
            try {
                // String.format prints the word null for a null argument, so an empty string is
                // stored on the owner instead.
                if (this.owner.phoneNumber == null) {
                    this.owner.phoneNumber = "";
                }

                messageDialog.show(1, String.format(this.owner.getActivity().getResources().getString(R.string.dialog_message_txt_bundle), this.owner.phoneNumber));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // After success the bundle, services and profile caches are cleared and the fragment
            // and tariffs reloaded, so the added service shows up.
            Assistant4LifeApplication.getInstance().clearBundlesUserProfile();
            this.owner.loadData();
            Assistant4LifeApplication.getInstance().clearServicesData();
            this.owner.tariffViewModel.refresh();
            Assistant4LifeApplication.getInstance().clearProfileData();
            this.owner.setProgress(false);
        } else {
            APIResponse failure = ApiErrorParser.parseError(response);
            AppLog.log(SharedBundlesFragment2.TAG, "userProfileCallback APIResponse error: " + failure.getError() + "   error_description: " + failure.getErrorDescription());
            String message = failure.getMessage();
            int errorIndex = -1;
            // The hash only narrows the candidate and the equals check decides, so any other
            // message, including one sharing a hash, leaves errorIndex at -1 and falls to the
            // default branch.
            switch(message.hashCode()) {
                case -460670282:
                    if (message.equals("MSISDN_IS_NOT_IN_ACTIVE_STATE")) {
                        errorIndex = 1;
                    }
                    break;
                case 1011762526:
                    if (message.equals("INCORRECT_TARIFF_FOR_SERVICE")) {
                        errorIndex = 2;
                    }
                    break;
                case 2033347357:
                    if (message.equals("NOT_ENOUGH_MONEY")) {
                        errorIndex = 0;
                    }
            }

            // The three known codes each show their own resource string and leave the caches
            // alone. Any other code shows the server's description and refreshes the services,
            // tariff and profile data.
            switch(errorIndex) {
                case 0:
                    messageDialog.show(0, this.owner.activity.getString(R.string.dialog_message_err12));
                    break;
                case 1:
                    messageDialog.show(0, this.owner.activity.getString(R.string.dialog_message_err27));
                    break;
                case 2:
                    messageDialog.show(0, this.owner.activity.getString(R.string.dialog_message_err26));
                    break;
                default:
                    this.owner.showErrorDialogWithMessage(this.owner.activity, failure.getErrorDescription());
                    Assistant4LifeApplication.getInstance().clearServicesData();
                    this.owner.tariffViewModel.refresh();
                    Assistant4LifeApplication.getInstance().clearProfileData();
            }
        }

        this.owner.setProgress(false);
    }
}
