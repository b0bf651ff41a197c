/*
 * Handles the bundle services list for SharedBundlesFragment2 as a Retrofit callback. On success
 * the list is first written to the local database through fillBundlesPrices and then given to the
 * adapter, so stored prices and the shown list come from the same response. HTTP errors show the
 * parsed error description. Failures reload the drawer for an IOException and show the generic
 * dialog otherwise.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.LifeAssistantDbHelper;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesService;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BundlesServicesCallback implements Callback<List<BundlesService>> {

  final SharedBundlesFragment2 fragment;

  BundlesServicesCallback(SharedBundlesFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(Call<List<BundlesService>> call, Response<List<BundlesService>> response) {
    // As in the profile callback, the success path does not touch the progress indicator.
    if (response.isSuccessful()) {
      AppLog.log(SharedBundlesFragment2.TAG, "getBundlesServicesCallback response Success");
      List<BundlesService> services = response.body();
      // The database helper is the shared instance from getInstance, built from the fragment's
      // activity.
      LifeAssistantDbHelper db = LifeAssistantDbHelper.getInstance(fragment.activity);
      db.fillBundlesPrices(services);

      fragment.adapter.setServices(services);
      fragment.adapter.notifyDataSetChanged();
    } else {
      APIResponse apiResponse = ApiErrorParser.parseError(response);
      AppLog.log(SharedBundlesFragment2.TAG, "getBundlesListCallback APIResponse error: " + apiResponse.getError()
          + "   error_description: " + apiResponse.getErrorDescription());
      fragment.showErrorDialogWithMessage(fragment.activity, apiResponse.getErrorDescription());
      fragment.setProgress(false);
    }
  }

  @Override
  public void onFailure(Call<List<BundlesService>> call, Throwable t) {
    AppLog.log(SharedBundlesFragment2.TAG, "onFailure: " + t.getMessage());
    // Only IOException, a network-level failure, reloads the drawer; other throwables show the
    // generic dialog.
    if (t instanceof IOException) {
      fragment.reloadDrawer();
    } else {
      fragment.showErrorDialog(fragment.activity);
    }
    fragment.setProgress(false);
  }
}
