/*
 * Forwards a click on an account row to the edit listener of the adapter that owns the row's view
 * holder, along with the account data captured when the listener was built.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;

import by.com.bratetra.assistant4life.legacy.models.authorization.AccountData;

class AccountClickListener implements View.OnClickListener {
    final AccountListAdapter.AccountViewHolder owner;
    final AccountData data;

    AccountClickListener(final AccountListAdapter.AccountViewHolder owner,
                                final AccountData data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // The adapter and its listener are read through the holder at click time, not stored here.
        owner.adapter.editListener.onAccountSelected(data);
    }
}
