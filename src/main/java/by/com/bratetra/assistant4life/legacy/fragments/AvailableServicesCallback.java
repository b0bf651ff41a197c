/*
 * Handles the reply to a request for the list of available services made for a
 * ServiceDetailsFragment. A transport failure (an IOException) makes the fragment reload its
 * drawer, and any other failure shows a generic error dialog; both end the progress state. A
 * successful, non-empty list is cached in the application singleton, and the fragment then runs
 * checkServiceStatus for its current serviceType and code. An empty list or an error response
 * shows a message and ends progress. The fragment's activity and fields are read when the reply
 * arrives, not when the call is made.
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

class AvailableServicesCallback implements Callback<List<ServicesAvailable>> {

    final ServiceDetailsFragment fragment;

    AvailableServicesCallback(ServiceDetailsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onFailure(Call<List<ServicesAvailable>> call, Throwable t) {
        AppLog.d(ServiceDetailsFragment.TAG, "availableServicesCallback onFailure: " + t.getMessage());
        // Retrofit reports network-level problems as IOException. Other throwables, such as errors
        // converting the body, fall through to the generic dialog.
        if (t instanceof IOException) {
            fragment.reloadDrawer();
        } else {
            fragment.showErrorDialog(fragment.activity);
        }
        fragment.setProgress(false);
    }

    @Override
    public void onResponse(Call<List<ServicesAvailable>> call, Response<List<ServicesAvailable>> response) {
        AppLog.d(ServiceDetailsFragment.TAG, "availableServicesCallback onResponse");

        if (response.isSuccessful()) {

            AppLog.d(ServiceDetailsFragment.TAG, "response Success");
            final List<ServicesAvailable> tariffsAvailableResponse = response.body();

            // An empty list counts as a result to show, not as an error: the user sees the
            // not_available string and the flow stops here.
            if (tariffsAvailableResponse.isEmpty()) {
                fragment.showErrorDialogWithMessage(fragment.activity, fragment.getString(R.string.not_available));
                fragment.setProgress(false);
            } else {
                // Progress is left on in this branch, because the flow goes on into
                // checkServiceStatus.
                AppLog.d(ServiceDetailsFragment.TAG, "tariffsAvailableResponse.size(): " + tariffsAvailableResponse.size());
                // The list is cached in the application before checkServiceStatus runs, so that
                // step works on the fresh list.
                Assistant4LifeApplication.getInstance().setServicesAvailable(tariffsAvailableResponse);
                fragment.checkServiceStatus(fragment.serviceType, fragment.code);

            }
        } else {

            // A non-2xx reply has no usable body, so the error body is parsed into an APIResponse
            // and its description is shown to the user as received.
            APIResponse apiResponse = ApiErrorParser.parseError(response);
            AppLog.d(ServiceDetailsFragment.TAG, "userProfileCallback APIResponse error: " + apiResponse.getError() + "   error_description: " + apiResponse.getErrorDescription());
            fragment.showErrorDialogWithMessage(fragment.activity, apiResponse.getErrorDescription());
            fragment.setProgress(false);

        }
    }
}
