/*
 * Handles the result of a member-deletion request for MemberChangeFragment. Success shows a
 * confirmation message and leaves the screen, an API error shows the server's description, and a
 * network failure reloads the drawer. Every path turns off the owner's progress indicator.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.MessageDialog;
import by.com.bratetra.assistant4life.legacy.AppLog;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeleteMemberCallback implements Callback<APIResponse> {

    final MemberChangeFragment owner;

    DeleteMemberCallback(MemberChangeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<APIResponse> call, Throwable t) {
        AppLog.log(MemberChangeFragment.TAG,"onFailure: " + t.getMessage());
        // IOException marks a network failure and leads to a drawer reload; any other throwable
        // shows the generic error dialog.
        if (t instanceof IOException)
            owner.reloadDrawer();
        else
            owner.showErrorDialog(owner.activity);
        owner.setProgress(false);
    }

    @Override
    public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
        if (response.isSuccessful()) {
            AppLog.log(MemberChangeFragment.TAG,"deleteMemberCallback response Success");
            // Progress is cleared first, then the confirmation is shown on the owner's activity
            // and the screen is left through onBackPressed.
            owner.setProgress(false);
            MessageDialog messageDialog = new MessageDialog(owner.activity);
            messageDialog.showDialog(1, owner.getActivity().getResources().getString(R.string.dialog_message_txt15), false);
            owner.activity.onBackPressed();
        } else {
            APIResponse errorResponse = ApiErrorParser.parseError(response);
            AppLog.log(MemberChangeFragment.TAG,"deleteMemberCallback APIResponse error: " + errorResponse.getError() + "   error_description: " + errorResponse.getErrorDescription());
            // Unlike the authorization callback, the server's own error description is shown to
            // the user instead of a generic dialog.
            owner.showErrorDialogWithMessage(owner.activity, errorResponse.getErrorDescription());
            owner.setProgress(false);
        }
    }
}
