package by.com.bratetra.assistant4life.legacy.fragments;

import android.view.View;

/**
 * Consumes long presses on the offer description WebView.
 */
class LongClickBlocker implements View.OnLongClickListener {
    final OfferDetailsFragment owner;

    LongClickBlocker(OfferDetailsFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true stops the WebView's default long-press handling.
        return true;
    }
}
