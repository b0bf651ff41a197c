/*
 * Returns true for every long click, so the event counts as handled and the view's own long-press
 * handling does not run.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;

class ChildDetailsLongClickListener implements View.OnLongClickListener {
    final ServiceDetailsAdapter.ChildViewHolder holder;

    ChildDetailsLongClickListener(final ServiceDetailsAdapter.ChildViewHolder h) {
        this.holder = h;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
