/*
 * Handles the reply to the bundle-colours request of MemberChangeFragment. On success it replaces
 * the colour set held by the fragment's imageLoader with the colours returned, in list order. On
 * an HTTP error it parses the error body, logs it and shows its description in a dialog. On a
 * transport failure it reloads the drawer for I/O errors and shows a generic error dialog for
 * anything else.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesColor;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesColorList;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BundlesColorsCallback implements Callback<BundlesColorList> {

    final MemberChangeFragment fragment;

    BundlesColorsCallback(MemberChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<BundlesColorList> call, Response<BundlesColorList> response) {
        if (response.isSuccessful()) {
            AppLog.log(MemberChangeFragment.TAG, "getBundlesColorsCallback response Success");
            // success case
            List<BundlesColor> colors = response.body().getColors();
            // Clearing first makes the result a replacement, not a merge: a reply holding colours
            // A and B after an earlier reply with C leaves only A and B.
            fragment.imageLoader.clearBundlesColors();
            for (BundlesColor color: colors) {
                fragment.imageLoader.insertBundlesColor(color.getColor());
            }
        } else {
            // error case
            APIResponse apiResponse = ApiErrorParser.parseError(response);
            AppLog.log(MemberChangeFragment.TAG, "getBundlesColorsCallback APIResponse error: " + apiResponse.getError() +
                    "   error_description: " + apiResponse.getErrorDescription());
            // The server's own description is shown, not a fixed text.
            fragment.showErrorDialogWithMessage(fragment.activity,
                    apiResponse.getErrorDescription());
            fragment.setProgress(false);
        }
    }

    @Override
    public void onFailure(Call<BundlesColorList> call, Throwable t) {
        AppLog.log(MemberChangeFragment.TAG, "onFailure: " + t.getMessage());
        // Retrofit reports network problems such as no connection or a timeout as IOException;
        // those reload the drawer instead of showing a dialog.
        if (t instanceof IOException) {
            fragment.reloadDrawer();
        } else {
            fragment.showErrorDialog(fragment.activity);
        }
        // Progress is turned off on every failure path, whichever branch ran.
        fragment.setProgress(false);
    }
}
