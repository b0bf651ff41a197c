/*
 * Handles the reply to a traffic change request made by SharedBundlesFragment2. On success it
 * shows a message dialog whose action, through ChangeTrafficListener, reloads the fragment's data.
 * A server error shows its description, and a transport failure reloads the drawer. Progress is
 * turned off on every path.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.MessageDialog;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ChangeTrafficCallback2 implements Callback<APIResponse> {
    final SharedBundlesFragment2 owner;

    ChangeTrafficCallback2(SharedBundlesFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onFailure(Call<APIResponse> call, Throwable failure) {
        AppLog.log(SharedBundlesFragment2.TAG, "onFailure: " + failure.getMessage());
        // An IOException means no usable reply arrived, so the drawer is reloaded rather than
        // showing the generic error dialog.
        if (failure instanceof IOException) {
            this.owner.reloadDrawer();
        } else {
            this.owner.showErrorDialog(this.owner.activity);
        }

        this.owner.setProgress(false);
    }

    @Override
    public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
        if (response.isSuccessful()) {
            this.owner.setProgress(false);
            MessageDialog messageDialog = new MessageDialog(this.owner.activity);
            // Data is reloaded only when the user acts on the dialog, not as soon as the response
            // arrives.
            messageDialog.setActionCallback(new ChangeTrafficListener(this));
            messageDialog.showDialog(1, this.owner.getActivity().getResources().getString(R.string.dialog_message_txt14), false);
            AppLog.log(SharedBundlesFragment2.TAG, "changeTrafficCallback response Success");
        } else {
            // The error body is parsed and its description shown as is, with no mapping of error
            // codes.
            APIResponse error = ApiErrorParser.parseError(response);
            AppLog.log(SharedBundlesFragment2.TAG, "changeTrafficCallback APIResponse error: " + error.getError() + "   error_description: " + error.getErrorDescription());
            this.owner.showErrorDialogWithMessage(this.owner.activity, error.getErrorDescription());
            this.owner.setProgress(false);
        }

    }
}
