/*
 * Handles the reply with the available tariffs for ServicesFragment. A successful, non-null list
 * is saved to the fragment's profileRepo, and fillUpData runs again to build the screen. A null
 * body shows a not-available message, and an HTTP error shows the server's description. A network
 * failure reloads the drawer; any other failure shows a generic dialog.
 */
package by.com.bratetra.assistant4life.legacy.fragments.helper;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.models.tariff.TariffsAvailable;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TariffsCallback implements Callback<List<TariffsAvailable>> {
    final ServicesFragment owner;

    TariffsCallback(ServicesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<List<TariffsAvailable>> call, Throwable t) {
        AppLog.log(ServicesFragment.TAG, "availableCallback onFailure: " + t.getMessage());

        // An IOException means no reply arrived, so the drawer is reloaded instead of a dialog
        // shown.
        if (t instanceof IOException) {
            owner.reloadDrawer();
        } else {
            owner.showErrorDialog(owner.activity);
        }
        owner.setProgress(false);
    }

    @Override
    public void onResponse(Call<List<TariffsAvailable>> call, Response<List<TariffsAvailable>> response) {
        AppLog.log(ServicesFragment.TAG, "availableCallback onResponse");
        if (response.isSuccessful()) {
            AppLog.log(ServicesFragment.TAG, "response Success");
            List<TariffsAvailable> tariffsAvailableResponse = response.body();
            // A successful reply without a body is treated as nothing available. The dialog is
            // shown only while the fragment is attached, since getString needs its context, but
            // progress is turned off either way.
            if (tariffsAvailableResponse == null) {
                if (owner.isAdded()) {
                    owner.showErrorDialogWithMessage(owner.activity, owner.getString(R.string.not_available));
                }
                owner.setProgress(false);
            } else {
                AppLog.log(ServicesFragment.TAG, "tariffsAvailableResponse.size(): " + tariffsAvailableResponse.size());
                // The list is saved before the isAdded check, so profileRepo keeps it even when
                // the fragment is detached. This branch leaves turning progress off to fillUpData.
                owner.profileRepo.saveTariffs(tariffsAvailableResponse);
                if (owner.isAdded()) {
                    owner.fillUpData();
                }
            }
        } else {
            APIResponse apiError = ApiErrorParser.parseError(response);
            AppLog.log(ServicesFragment.TAG, "userProfileCallback APIResponse error: " +
                    apiError.getError() + "   error_description: "
                    + apiError.getErrorDescription());
            owner.showErrorDialogWithMessage(owner.activity, apiError.getErrorDescription());
            owner.setProgress(false);
        }
    }
}
