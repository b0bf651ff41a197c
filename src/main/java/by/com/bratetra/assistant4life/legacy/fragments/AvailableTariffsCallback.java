/*
 * Receives the list of services available to the user for a ServicesFragment. A non-empty list is
 * stored in the application, and then the fragment loads the services for its selectedType. An
 * empty list is treated like an error and shows the "not available" message. Error responses show
 * the server's description, and failed calls reload the drawer or show a generic error, with
 * progress hidden on each of these paths.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.models.service.ServicesAvailable;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AvailableTariffsCallback implements Callback<List<ServicesAvailable>> {

    final ServicesFragment fragment;

    AvailableTariffsCallback(ServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<List<ServicesAvailable>> call, Response<List<ServicesAvailable>> response) {
        APIResponse apiResponse;
        List<ServicesAvailable> tariffsAvailableResponse;

        AppLog.log(ServicesFragment.LOG_TAG, "availableTariffsCallback onResponse");

        if (response.isSuccessful()) {
            AppLog.log(ServicesFragment.LOG_TAG, "response Success");

            // On a successful response the body is the parsed list of available services.
            tariffsAvailableResponse = response.body();

            // A successful but empty list is reported to the user the same way as a failure, since
            // there is nothing to load.
            if(!tariffsAvailableResponse.isEmpty()) {
                AppLog.log(ServicesFragment.LOG_TAG, "tariffsAvailableResponse.size(): " + tariffsAvailableResponse.size());

                // The list is stored before loadServices runs for selectedType. Progress is
                // not cleared on this path here, unlike the other branches.
                Assistant4LifeApplication.getInstance().setServicesAvailable(tariffsAvailableResponse);

                fragment.loadServices(fragment.selectedType);
            } else {
                fragment.showErrorDialogWithMessage(fragment.activity, fragment.getString(R.string.not_available));
                fragment.setProgress(false);
            }
        } else {
            // Parses the error body so the server's description can be shown to the user.
            apiResponse = ApiErrorParser.parseError(response);

            AppLog.log(ServicesFragment.LOG_TAG, "userProfileCallback APIResponse error: "+apiResponse.getError()+
                    "   error_description: "+apiResponse.getErrorDescription());

            // The raw description from the server is shown as it was returned.
            fragment.showErrorDialogWithMessage(fragment.activity, apiResponse.getErrorDescription());
            fragment.setProgress(false);
        }
    }

    @Override
    public void onFailure(Call<List<ServicesAvailable>> call, Throwable error) {
        AppLog.log(ServicesFragment.LOG_TAG, "availableTariffsCallback onFailure: " + error.getMessage());

        // IOException, such as no connection, reloads the drawer; any other throwable shows the
        // generic error dialog.
        if(error instanceof IOException) {
            fragment.reloadDrawer();
        } else {
            fragment.showErrorDialog(fragment.activity);
        }

        // Reached for both kinds of failure, so the spinner never stays on after a failed call.
        fragment.setProgress(false);
    }
}
