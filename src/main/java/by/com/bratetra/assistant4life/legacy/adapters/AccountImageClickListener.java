/*
 * Forwards a tap on an account row's image to the adapter's edit listener with the row position
 * fixed at bind time; with no listener set the tap is ignored.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;

class AccountImageClickListener implements View.OnClickListener {
    final AccountListAdapter.AccountViewHolder holder;
    final int position;

    AccountImageClickListener(AccountListAdapter.AccountViewHolder holder, int position) {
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
