/*
 * Turns the forwarding settings response into the four list rows of ForwardingFragment. On success
 * it replaces the fragment's items with rows for "all", "busy", "noReply" and "noReachable", adds
 * the description footer and installs a new ForwardingAdapter. Errors show a dialog, and transport
 * failures reload the drawer instead. The progress indicator is switched off on every path.
 */
package by.com.bratetra.assistant4life.legacy.fragments.forwarding;

import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.adapters.ForwardingAdapter;
import by.com.bratetra.assistant4life.legacy.models.functions.Forwarding;
import by.com.bratetra.assistant4life.legacy.models.functions.ForwardingItem;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ForwardingLoadCallback implements Callback<Forwarding> {

    final ForwardingFragment fragment;

    ForwardingLoadCallback(ForwardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<Forwarding> call, Throwable t) {
        // A failure is logged with its message before being sorted into transport errors and other
        // errors.
        AppLog.debug(ForwardingFragment.TAG, "onFailure: " + t.getMessage());
        if (t instanceof IOException) {
            fragment.reloadDrawer();
        } else {
            fragment.showErrorDialog(fragment.activity);
        }
        fragment.setProgress(false);
    }

    @Override
    public void onResponse(Call<Forwarding> call, Response<Forwarding> response) {
        if (response.isSuccessful()) {
            Forwarding forwarding = response.body();
            // A fresh list is created each time, so rows from a previous load are dropped rather
            // than appended.
            fragment.items = new ArrayList<>();
            AppLog.debug(ForwardingFragment.TAG, "getAll: " + forwarding.getAll());
            AppLog.debug(ForwardingFragment.TAG, "getBusy: " + forwarding.getBusy() );
            AppLog.debug(ForwardingFragment.TAG, "getNoReply: " + forwarding.getNoReply());
            AppLog.debug(ForwardingFragment.TAG, "getNoReachable: " + forwarding.getNoReachable() );
            // This order fixes the positions 0 to 3 that ForwardingOnCallback and
            // ForwardingOffCallback use to find a row from fragment.msisdn, for example "BUSY" at
            // index 1. Reordering these lines would make those callbacks update the wrong row.
            ForwardingItem all = new ForwardingItem("all", forwarding.getAll());
            fragment.items.add(all);
            ForwardingItem busy = new ForwardingItem("busy", forwarding.getBusy());
            fragment.items.add(busy);
            ForwardingItem noReply = new ForwardingItem("noReply", forwarding.getNoReply());
            fragment.items.add(noReply);
            ForwardingItem noReachable = new ForwardingItem("noReachable", forwarding.getNoReachable());
            fragment.items.add(noReachable);
            // The footer is added before setAdapter, which older ListView versions require, and it
            // is not selectable.
            fragment.listView.addFooterView(fragment.descriptionView, null, false);
            fragment.adapter = new ForwardingAdapter(fragment.activity, fragment.items);
            fragment.listView.setAdapter(fragment.adapter);
            fragment.setProgress(false);
        } else {
            APIResponse apiResponse = ApiErrorParser.parseError(response);
            AppLog.debug(ForwardingFragment.TAG,"userProfileCallback APIResponse error: " + apiResponse.getError() + "   error_description: " + apiResponse.getErrorDescription());
            // The server's own error description is shown, unlike the generic message of the on
            // and off callbacks.
            fragment.showErrorDialogWithMessage(fragment.activity, apiResponse.getErrorDescription());
            fragment.setProgress(false);
        }
    }
}
