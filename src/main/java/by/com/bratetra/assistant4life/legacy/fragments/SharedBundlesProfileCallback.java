/*
 * Handles SharedBundlesFragment's profile request as a Retrofit callback. On success it stores the
 * profile on the fragment, passes it with its msisdn to the application singleton and refreshes
 * the adapter. HTTP errors show the parsed error description. Failures reload the drawer for an
 * IOException and show the generic dialog otherwise. Each path ends by clearing progress.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesProfile;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SharedBundlesProfileCallback implements Callback<BundlesProfile> {

  final SharedBundlesFragment fragment;

  SharedBundlesProfileCallback(SharedBundlesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(Call<BundlesProfile> call, Response<BundlesProfile> response) {
    if (response.isSuccessful()) {
      AppLog.log(SharedBundlesFragment.TAG, "getBundlesProfileCallback response Success");
      fragment.profile = response.body();
      Assistant4LifeApplication.getInstance()
          .setBundlesUserProfile(fragment.profile, fragment.profile.getMsisdn());
      fragment.adapter.setProfile(fragment.profile);
      fragment.adapter.notifyDataSetChanged();
      fragment.setProgress(false);
    } else {
      APIResponse apiResponse = ApiErrorParser.parseError(response);
      AppLog.log(SharedBundlesFragment.TAG, "getBundlesProfileCallback APIResponse error: " + apiResponse.getError()
          + "   error_description: " + apiResponse.getErrorDescription());
      // Non-2xx responses are parsed into an APIResponse, and its description is logged and shown
      // in a dialog.
      fragment.showErrorDialogWithMessage(fragment.activity, apiResponse.getErrorDescription());
      fragment.setProgress(false);
    }
  }

  @Override
  public void onFailure(Call<BundlesProfile> call, Throwable t) {
    AppLog.log(SharedBundlesFragment.TAG, "onFailure: " + t.getMessage());
    // Only a network-level IOException reloads the drawer; any other throwable shows the generic
    // error dialog.
    if (t instanceof IOException) {
      fragment.reloadDrawer();
    } else {
      fragment.showErrorDialog(fragment.activity);
    }
    fragment.setProgress(false);
  }
}
