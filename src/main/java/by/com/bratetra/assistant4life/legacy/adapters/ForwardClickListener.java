/*
 * Tapping the footer control asks the bundle calculator, reached through the footer holder, to
 * send its change traffic event.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final BundleCalculator.FooterViewHolder holder;
    final BundleCalculator host;

    ForwardClickListener(BundleCalculator.FooterViewHolder holder, BundleCalculator host) {
        this.holder = holder;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        holder.host.sendChangeTrafficEvent();
    }
}
