/*
 * Handles the result of a photo upload request for MemberChangeFragment. A successful response
 * stores the body's message as the fragment's photoUrl and continues with updateMember, leaving
 * progress to that next step. An error response is parsed and its description shown. A network
 * IOException calls reloadDrawer, and any other failure shows a generic error dialog. Every
 * failure or error response turns progress off.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.AppLog;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoadPhotoCallback implements Callback<APIResponse> {

    final MemberChangeFragment fragment;

    LoadPhotoCallback(MemberChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<APIResponse> call, Throwable t) {
        AppLog.log(MemberChangeFragment.TAG, "onFailure: " + t.getMessage());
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
            AppLog.log(MemberChangeFragment.TAG, "loadPhotoCallback response Success");
            // photoUrl is set before updateMember is called. response.body() is dereferenced
            // without a check on success.
            fragment.photoUrl = response.body().getMessage();
            fragment.updateMember();
        } else {
            APIResponse mApiError = ApiErrorParser.parseError(response);
            AppLog.log(MemberChangeFragment.TAG, "loadPhotoCallback APIResponse error: " + mApiError.getError() + "   error_description: " + mApiError.getErrorDescription());
	        fragment.showErrorDialogWithMessage(fragment.activity, mApiError.getErrorDescription());
	        fragment.setProgress(false);
        }
    }
}
