/*
 * Switches the bundle calculator footer to STATE_ADD when its view is tapped, reaching the
 * calculator through the footer holder's host.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;

class AddStateClickListener2 implements View.OnClickListener {
    final BundleCalculator.FooterViewHolder holder;
    final BundleCalculator host;

    AddStateClickListener2(BundleCalculator.FooterViewHolder holder, BundleCalculator host) {
        this.holder = holder;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        holder.host.changeFooterState(BundleCalculator.ShareState.STATE_ADD);
    }
}
