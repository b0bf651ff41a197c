/*
 * Passes a tap on an account row's container to the adapter's edit listener with the position
 * fixed at bind, the same call an image tap makes; skipped when no listener is set.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;

class AccountRowClickListener implements View.OnClickListener {
    final AccountListAdapter.AccountViewHolder holder;
    final int position;

    AccountRowClickListener(AccountListAdapter.AccountViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.editListener != null) {
            holder.adapter.editListener.onTapView(position);
        }
    }
}
