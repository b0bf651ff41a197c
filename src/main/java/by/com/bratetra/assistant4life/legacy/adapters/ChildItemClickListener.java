/*
 * Forwards a tap on a row to the adapter's listener with the position fixed at construction; the
 * listener is read at tap time, and a null listener makes the tap do nothing.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;

class ChildItemClickListener implements View.OnClickListener {

    final ServicesExpandableAdapter.GroupViewHolder holder;
    final int position;

    ChildItemClickListener(ServicesExpandableAdapter.GroupViewHolder groupHolder,
                           int position) {
        this.holder = groupHolder;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {

        if (holder.adapter.listener != null) {
            holder.adapter.listener.onTapView(position);
        }
    }
}
