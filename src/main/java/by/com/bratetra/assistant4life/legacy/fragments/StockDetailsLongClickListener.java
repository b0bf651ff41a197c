/*
 * Long-click listener that reports every long click on its view as handled, so no default
 * long-press action runs.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.view.View;

class StockDetailsLongClickListener implements View.OnLongClickListener {
    final StockDetailsFragment owner;

    StockDetailsLongClickListener(StockDetailsFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
