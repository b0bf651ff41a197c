/*
 * Handles the response to enabling call forwarding for one type, the counterpart of
 * ForwardingOffCallback. A successful response with a success flag, while the fragment is
 * attached, shows a confirmation. It then marks the row selected by fragment.msisdn as on, with a
 * title built from fragment.forwardNumber. Unsuccessful responses show a generic error, transport
 * failures reload the drawer, and progress is switched off in every case.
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

class ForwardingOnCallback implements Callback<APIResponse> {

    final ForwardingFragment fragment;

    ForwardingOnCallback(ForwardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<APIResponse> call, Throwable t) {
        // A transport failure such as a lost connection reloads the drawer, and any other
        // throwable shows the generic error dialog.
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
            // The fragment must be attached for getString and the dialog. When the success flag is
            // false, the row keeps its old state.
            if (body.getSuccess() && fragment.isAdded()) {
                new MessageDialog(fragment.activity).show(1, fragment.getString(R.string.dialog_message_ntf1));
                // Position of the forwarding type in the list
                int position = 0;
                // "ALL", "BUSY", "NO_REPLY" and "NOT_REACHABLE" map to rows 0 to 3 in the order
                // the load callback built them. Any other value, including null, falls back to row
                // 0.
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
                // forwardNumber was stored by the listener that started the request, for example
                // "375291234567", and it fills the placeholder of function_forwarding_on.
                item.setTitle(String.format(fragment.getString(R.string.function_forwarding_on), fragment.forwardNumber));
                item.setStatus(true);
                fragment.items.set(position, item);
                fragment.adapter.notifyDataSetChanged();
            }
        } else {
            APIResponse apiResponse = ApiErrorParser.parseError(response);
            AppLog.debug(ForwardingFragment.TAG,"userProfileCallback APIResponse error: " + apiResponse.getError() + "   error_description: " + apiResponse.getErrorDescription());
            // The server's error text is only logged, and the user sees the fixed err13 message.
            new MessageDialog(fragment.activity).show(0, fragment.getResources().getString(R.string.dialog_message_err13));
        }
        fragment.setProgress(false);
    }
}
