/*
 * Loads the shared-bundle member list into SharedBundlesFragment2's adapter as a Retrofit
 * callback. A successful response refreshes the recycler view. An HTTP error shows the server's
 * error description in a dialog. A transport failure reloads the drawer for an IOException and
 * shows a generic error dialog otherwise. Every path ends by clearing the progress indicator.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesMembers;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BundlesMembersCallback implements Callback<List<BundlesMembers>> {

  /**
   * Fragment whose recycler view, adapter, dialogs and progress indicator this callback updates.
   */
  final SharedBundlesFragment2 fragment;

  BundlesMembersCallback(SharedBundlesFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(Call<List<BundlesMembers>> call, Response<List<BundlesMembers>> response) {
    // The isAdded check guards the view updates below. A response that arrives after
    // the fragment is detached only clears the progress indicator.
    if (!fragment.isAdded()) {
      fragment.setProgress(false);
      return;
    }
    if (response.isSuccessful()) {
      AppLog.log(SharedBundlesFragment2.TAG, "getBundlesListCallback response Success");

      List<BundlesMembers> bundles = response.body();
      fragment.recyclerView.requestLayout();
      fragment.recyclerView.invalidate();
      // The adapter receives the response body as it is, and the change is then announced so the
      // list redraws.
      fragment.adapter.setMembers(bundles);
      fragment.adapter.notifyDataSetChanged();
      fragment.recyclerView.requestLayout();
      fragment.recyclerView.invalidate();
      fragment.adapter.notifyDataSetChanged();
      fragment.setProgress(false);
    } else {
      // Non-2xx responses are parsed into an APIResponse; its error description is logged and also
      // shown to the user.
      APIResponse apiResponse = ApiErrorParser.parseError(response);
      AppLog.log(SharedBundlesFragment2.TAG, "getBundlesListCallback APIResponse error: " + apiResponse.getError()
          + "   error_description: " + apiResponse.getErrorDescription());
      fragment.showErrorDialogWithMessage(fragment.activity, apiResponse.getErrorDescription());
      fragment.setProgress(false);
    }
  }

  @Override
  public void onFailure(Call<List<BundlesMembers>> call, Throwable t) {
    AppLog.log(SharedBundlesFragment2.TAG, "onFailure: " + t.getMessage());
    // Retrofit reports network-level problems as IOException, and those only reload the drawer;
    // any other throwable gets the generic error dialog.
    if (t instanceof IOException) {
      fragment.reloadDrawer();
    } else {
      fragment.showErrorDialog(fragment.activity);
    }
    fragment.setProgress(false);
  }
}
