/*
 * Handles the offers request for OffersFragment from the first load, pull-to-refresh and
 * restartTask alike. Success installs a new OffersAdapter over the returned list, shows or hides
 * the empty-text view and records the count. An error response shows a dialog, and a failed call
 * reloads the drawer for I/O errors or shows a dialog otherwise. Each path stops the refresh
 * spinner and turns progress off.
 */
package by.com.bratetra.assistant4life.legacy.fragments.helper;

import android.view.View;

import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.adapters.OffersAdapter;
import by.com.bratetra.assistant4life.legacy.models.mlls.Offers;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OffersCallback implements Callback<List<Offers>> {

    final OffersFragment fragment;

    OffersCallback(OffersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<List<Offers>> call, Throwable t) {
        AppLog.log(OffersFragment.TAG, "offersCallback onFailure: "
                + t.getMessage());
        if (t instanceof IOException) {
            fragment.reloadDrawer();
        } else {
            fragment.showErrorDialog(fragment.activity);
        }
        // The spinner is active only for a swipe, so this check leaves it alone when the request
        // came from onCreateView or restartTask.
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(false);
        }
        fragment.setProgress(false);
    }

    @Override
    public void onResponse(Call<List<Offers>> call, Response<List<Offers>> response) {
        if (response.isSuccessful()) {
            List<Offers> offersList = response.body();
            // An empty list shows the empty text, but the adapter is still replaced below, so any
            // old rows disappear.
            if (offersList.isEmpty()) {
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyView.setVisibility(View.GONE);
            }
            // The adapter is replaced on every successful response, so changed content is shown
            // even when the item count stays the same.
            fragment.offersAdapter = new OffersAdapter(fragment.activity, offersList);
            fragment.offersList.setAdapter(fragment.offersAdapter);
            // Holds the size of the last successful result, for example 3 for three offers.
            fragment.lastOffersCount = offersList.size();
            if (fragment.refreshLayout.isRefreshing()) {
                fragment.refreshLayout.setRefreshing(false);
            }
            fragment.setProgress(false);
        } else {
            fragment.showErrorDialog(fragment.activity);
            if (fragment.refreshLayout.isRefreshing()) {
                fragment.refreshLayout.setRefreshing(false);
            }
            fragment.setProgress(false);
        }
    }
}
