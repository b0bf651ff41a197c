/*
 * Handles the reply to a request for available tariffs made for a ServiceDetailsFragment. Failures
 * and error responses are handled the same way as for the services list: reload the drawer on
 * IOException, otherwise show a dialog, and end progress. A successful, non-empty list is handed
 * to the fragment's tariffRepository to be saved as fees. The next step waits on the observable
 * that saveFees returns. When it emits, checkServiceStatus runs.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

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

class AvailableTariffsCallback2 implements Callback<List<TariffsAvailable>> {

    final ServiceDetailsFragment fragment;

    AvailableTariffsCallback2(ServiceDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<List<TariffsAvailable>> call, Throwable t) {
        AppLog.d(ServiceDetailsFragment.TAG, "availableTariffsCallback onFailure: " + t.getMessage());
        // IOException marks a network-level failure. Every other throwable gets the generic error
        // dialog.
        if (t instanceof IOException) {
            fragment.reloadDrawer();
        } else {
            fragment.showErrorDialog(fragment.activity);
        }
        fragment.setProgress(false);
    }

    @Override
    public void onResponse(Call<List<TariffsAvailable>> call, Response<List<TariffsAvailable>> response) {
        AppLog.d(ServiceDetailsFragment.TAG, "availableTariffsCallback onResponse");
        if (response.isSuccessful()) {

            final List<TariffsAvailable> tariffsAvailableResponse = response.body();

            // An empty tariff list ends the flow with the not_available message and turns progress
            // off. Nothing is saved.
            if (tariffsAvailableResponse.isEmpty()) {
                fragment.showErrorDialogWithMessage(fragment.activity, fragment.getString(R.string.not_available));
                fragment.setProgress(false);
            } else {

                // Progress stays on in this branch. After the fees are saved, the observer, owned
                // by the fragment, continues with checkServiceStatus for the current serviceType
                // and code.
                fragment.tariffRepository.saveFees(tariffsAvailableResponse).observe(fragment, fee -> {

                    fragment.checkServiceStatus(fragment.serviceType, fragment.code);
                });

            }
        } else {

            // An error reply's body is parsed by ApiErrorParser, and its description goes straight
            // into the dialog.
            APIResponse apiResponse = ApiErrorParser.parseError(response);
            AppLog.d(ServiceDetailsFragment.TAG, "userProfileCallback APIResponse error: " + apiResponse.getError() + "   error_description: " + apiResponse.getErrorDescription());
            fragment.showErrorDialogWithMessage(fragment.activity, apiResponse.getErrorDescription());
            fragment.setProgress(false);
        }
    }
}
