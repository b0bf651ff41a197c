/*
 * Long-click listener that reports every long click as handled, so the view runs no default
 * long-press action.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.view.View;

class ConsumeLongClickListener implements View.OnLongClickListener {
    final NewsDetailsFragment owner;

    ConsumeLongClickListener(NewsDetailsFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
