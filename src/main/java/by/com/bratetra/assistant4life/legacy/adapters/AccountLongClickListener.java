/*
 * Passes a long press on an account row to the adapter's delete listener with the row position
 * from bind time.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;

class AccountLongClickListener implements View.OnLongClickListener {
    final AccountListAdapter.AccountViewHolder holder;
    final int position;

    AccountLongClickListener(AccountListAdapter.AccountViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (holder.adapter.deleteListener != null) {
            holder.adapter.deleteListener.onCount(position);
        }
        // Returning true consumes the press, so the row's click listener does not also fire.
        return true;
    }
}
