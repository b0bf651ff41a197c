/*
 * Abandons the contact chosen in the footer and returns the footer to STATE_DEFAULT.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;

class ResetStateClickListener implements View.OnClickListener {
    final BundleCalculator.FooterViewHolder holder;
    final BundleCalculator host;

    ResetStateClickListener(BundleCalculator.FooterViewHolder holder, BundleCalculator host) {
        this.holder = holder;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The contact is cleared before the state change, so the default state is entered with no
        // contact set.
        holder.host.contact = null;
        holder.host.changeFooterState(BundleCalculator.ShareState.STATE_DEFAULT);
    }
}
