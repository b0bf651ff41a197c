/*
 * Handles the response to cancelling call forwarding for one type. After a successful response
 * with a success flag, and only while the fragment is attached, it confirms to the user and marks
 * the matching row off. The row is found through fragment.msisdn. An unsuccessful response shows a
 * generic error, transport failures reload the drawer, and progress is switched off on all paths.
 */
package by.com.bratetra.assistant4life.legacy.fragments.forwarding;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.MessageDialog;
import by.com.bratetra.assistant4life.legacy.models.functions.ForwardingItem;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ForwardingOffCallback implements Callback<APIResponse> {

    final ForwardingFragment fragment;

    ForwardingOffCallback(ForwardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<APIResponse> call, Throwable t) {
        // IOException means no response arrived, for example without a network, and it reloads the
        // drawer rather than showing a dialog.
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
            APIResponse body = response.body();
            // isAdded guards getString and the dialog, which need the fragment attached. A success
            // flag of false changes nothing but the progress indicator.
            if (body.getSuccess() && fragment.isAdded()) {
                new MessageDialog(fragment.activity).show(1, fragment.getString(R.string.dialog_message_ntf1));
                // Position of the forwarding type in the list
                int position = 0;
                // For example, "NOT_REACHABLE" selects 3. A null or unrecognised value leaves 0,
                // so the "all" row would be the one updated.
                if (fragment.msisdn != null && fragment.msisdn.equals("ALL")) {
                    position = 0;
                } else if (fragment.msisdn != null && fragment.msisdn.equals("BUSY")) {
                    position = 1;
                } else if (fragment.msisdn != null && fragment.msisdn.equals("NO_REPLY")) {
                    position = 2;
                } else if (fragment.msisdn != null && fragment.msisdn.equals("NOT_REACHABLE")) {
                    position = 3;
                }
                ForwardingItem item = fragment.items.get(position);
                // The row object is changed in place, and notifyDataSetChanged makes the adapter
                // redraw it with the off title.
                item.setTitle(fragment.getString(R.string.function_forwarding_off));
                item.setStatus(false);
                fragment.items.set(position, item);
                fragment.adapter.notifyDataSetChanged();
            }
        } else {
            APIResponse apiResponse = ApiErrorParser.parseError(response);
            AppLog.debug(ForwardingFragment.TAG,"userProfileCallback APIResponse error: " + apiResponse.getError() + "   error_description: " + apiResponse.getErrorDescription());
            // The parsed error is only logged, and the user sees the fixed err13 text whatever the
            // server returned.
            new MessageDialog(fragment.activity).show(0, fragment.getResources().getString(R.string.dialog_message_err13));
        }
        // Runs after both branches, including when the fragment is no longer attached.
        fragment.setProgress(false);
    }
}
