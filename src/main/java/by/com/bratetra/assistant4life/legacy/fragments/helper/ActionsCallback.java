/*
 * Retrofit callback for the actions request that StockFragment sends. A reply fills the fragment's
 * list, and a failure is reported. Every branch ends by turning the fragment's progress indicator
 * off. The callback reaches the fragment only through package-visible fields and methods of the
 * owner given to the constructor.
 */
package by.com.bratetra.assistant4life.legacy.fragments.helper;

import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.adapters.ActionsAdapter;
import by.com.bratetra.assistant4life.legacy.models.actions.Actions;
import by.com.bratetra.assistant4life.legacy.models.actions.ActionsItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ActionsCallback implements Callback<Actions> {
    final StockFragment owner;

    ActionsCallback(StockFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<Actions> call, Throwable t) {
        AppLog.log(StockFragment.TAG, "actionsCallback onFailure: " + t.getMessage());
        // In Retrofit an IOException means no reply arrived, for example a network problem, so the
        // drawer is reloaded instead of the generic error dialog being shown.
        if (t instanceof IOException) {
            owner.reloadDrawer();
        } else {
            owner.showErrorDialog(owner.activity);
        }
        owner.setProgress(false);
    }

    @Override
    public void onResponse(Call<Actions> call, Response<Actions> response) {
        if (response.isSuccessful()) {
            Actions defaultActions = new Actions(new ArrayList<>());
            // A null body and an empty item list both fall back to an empty Actions, so the
            // adapter then gets an empty list.
            Actions actions = response.body() == null || response.body().getActionsItems().isEmpty() ? defaultActions : response.body();

            List<ActionsItem> actionsItemList = new ArrayList<>();
            for (ActionsItem actionsItem : actions.getActionsItems()) {
                // Items without a description are dropped. For example, three items with one null
                // description give an adapter of two rows.
                if (actionsItem.getDescription() != null) {
                    actionsItemList.add(actionsItem);
                }
            }
            ActionsAdapter adapterOffers = new ActionsAdapter(owner.activity, actionsItemList);
            owner.listView.setAdapter(adapterOffers);
            owner.setProgress(false);
        } else {
            APIResponse apiError = ApiErrorParser.parseError(response);
            owner.showErrorDialogWithMessage(owner.activity, apiError.getErrorDescription());
            owner.setProgress(false);
        }
    }
}
