/*
 * Handles the result of a parameter update request for MemberChangeFragment. An unsuccessful
 * response is parsed by ApiErrorParser, logged, and its description shown in a dialog before
 * progress is turned off. Failures split the same way as in the other callbacks: an IOException
 * calls reloadDrawer, anything else shows a generic error dialog, and progress is turned off in
 * both cases.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.MessageDialog;
import by.com.bratetra.assistant4life.legacy.events.BundlesProfileUpdatedEvent;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UpdateParamCallback implements Callback<APIResponse> {

    final MemberChangeFragment fragment;

    UpdateParamCallback(MemberChangeFragment fragment) {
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
            AppLog.log(MemberChangeFragment.TAG, "updateParamCallback response Success");
            // Dialog type 1 with the dialog_message_txt16 text confirms the update; the dialog is
            // built on the fragment's activity.
            new MessageDialog(fragment.activity).showDialog(1,
                    fragment.activity.getResources().getString(R.string.dialog_message_txt16),
                    false);
	        // On success, confirm to the user, post BundlesProfileUpdatedEvent to subscribers, drop the cached
	        // bundles profile, then leave the screen.
	        fragment.setProgress(false);
            EventBus.getDefault().post(new BundlesProfileUpdatedEvent());
            Assistant4LifeApplication.getInstance().clearBundlesUserProfile();
            // Runs last, so the event is posted and the cache cleared before the screen is left.
            fragment.activity.onBackPressed();
        } else {
            // Both the error code and its description are logged, but only the description reaches
            // the user.
            APIResponse mApiError = ApiErrorParser.parseError(response);
            AppLog.log(MemberChangeFragment.TAG, "updateParamCallback APIResponse error: " + mApiError.getError()
                    + "   error_description: " + mApiError.getErrorDescription());

	        fragment.showErrorDialogWithMessage(fragment.activity, mApiError.getErrorDescription());
	        fragment.setProgress(false);
        }
    }
}
