/*
 * Handles SharedBundlesFragment2's bundle profile request as a Retrofit callback. On success it
 * stores the profile on the fragment, hands it with its msisdn to the application singleton and
 * pushes it into the adapter. HTTP errors show the server's error description. Failures reload the
 * drawer for an IOException and show the generic dialog otherwise.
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

class BundlesProfileCallback implements Callback<BundlesProfile> {

  final SharedBundlesFragment2 fragment;

  BundlesProfileCallback(SharedBundlesFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(Call<BundlesProfile> call, Response<BundlesProfile> response) {
    // The success branch leaves the progress indicator as it is; only the error and failure paths
    // clear it here.
    if (response.isSuccessful()) {
      AppLog.log(SharedBundlesFragment2.TAG, "getBundlesProfileCallback response Success");
      fragment.profile = response.body();
      // The body is dereferenced here for its msisdn, so a successful response must carry a
      // profile.
      Assistant4LifeApplication.getInstance()
          .setBundlesUserProfile(fragment.profile, fragment.profile.getMsisdn());
      fragment.adapter.setProfile(fragment.profile);
      fragment.adapter.notifyDataSetChanged();
    } else {
      APIResponse apiResponse = ApiErrorParser.parseError(response);
      AppLog.log(SharedBundlesFragment2.TAG, "getBundlesProfileCallback APIResponse error: " + apiResponse.getError()
          + "   error_description: " + apiResponse.getErrorDescription());
      fragment.showErrorDialogWithMessage(fragment.activity, apiResponse.getErrorDescription());
      fragment.setProgress(false);
    }
  }

  @Override
  public void onFailure(Call<BundlesProfile> call, Throwable t) {
    AppLog.log(SharedBundlesFragment2.TAG, "onFailure: " + t.getMessage());
    // A network-level IOException reloads the drawer; any other throwable shows the generic error
    // dialog, and both then clear progress.
    if (t instanceof IOException) {
      fragment.reloadDrawer();
    } else {
      fragment.showErrorDialog(fragment.activity);
    }
    fragment.setProgress(false);
  }
}
