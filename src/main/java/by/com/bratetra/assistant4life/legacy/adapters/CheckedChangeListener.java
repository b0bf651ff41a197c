/*
 * Toggles share-all mode in the bundle calculator from a footer switch.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final BundleCalculator.FooterViewHolder holder;
    final BundleCalculator host;

    CheckedChangeListener(BundleCalculator.FooterViewHolder holder, BundleCalculator host) {
        this.holder = holder;
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        holder.host.shareAll = isChecked;
        // When checked, the members adapter gets the shares computed from the current members and
        // profile as its seek listener; unchecking passes null instead.
        holder.host.membersAdapter.setSeekListener(isChecked ? holder.host.calculateShares(holder.host.members, holder.host.profile) : null);
    }
}
