/*
 * Handles the result of the photo upload started by SharedBundlesFragment2. A successful response
 * stores the returned message as the fragment's photoUrl and resumes the pending invite, which
 * then carries that URL. An IOException failure calls the fragment's reloadDrawer, while other
 * failures and error responses show a dialog and turn the progress indicator off.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.AppLog;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PhotoUploadCallback implements Callback<APIResponse> {

    private final SharedBundlesFragment2 fragment;

    PhotoUploadCallback(SharedBundlesFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<APIResponse> call, Throwable t) {
        AppLog.log(SharedBundlesFragment2.TAG, "onFailure: " + t.getMessage());
        if (t instanceof IOException) {
            fragment.reloadDrawer();
        } else {
            fragment.showErrorDialog(fragment.activity);
        }
        fragment.setProgress(false);
    }

    @Override
    public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
        if (response.isSuccessful()) {
            AppLog.log(SharedBundlesFragment2.TAG, "loadPhotoCallback response Success");
            // The message of the success body is taken as the uploaded photo's URL. It must be set
            // before submitInvite, because sendInvite skips the upload and attaches the URL only
            // once photoUrl is non-null. Progress is not cleared here, since the invite request
            // that follows keeps it running.
            fragment.photoUrl = (response.body()).getMessage();
            fragment.submitInvite();
        } else {
            APIResponse error = ApiErrorParser.parseError(response);
            AppLog.log(SharedBundlesFragment2.TAG,
                    "loadPhotoCallback APIResponse error: " + error.getError() + "   error_description: " + error.getErrorDescription());
            fragment.showErrorDialogWithMessage(fragment.activity, error.getErrorDescription());
            fragment.setProgress(false);
        }
    }
}
