/*
 * Reacts to the skip-traffic switch by storing its state in the shared-bundles adapter and handing
 * the members adapter a seek-listener setting.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.widget.CompoundButton;

class BundleToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SharedBundlesAdapter3.FooterViewHolder holder;
    final SharedBundlesAdapter3 adapter;

    BundleToggleCheckedListener(SharedBundlesAdapter3.FooterViewHolder holder, SharedBundlesAdapter3 adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        holder.adapter.skipTraffic = isChecked;
        SharedBundlesAdapter2 membersAdapter = holder.adapter.membersAdapter;
        BundleCalculator.ShareDistribution oldDistribution = null;
        // Only when switched on is the current share distribution computed from members and
        // profile; switching off passes null.
        if (isChecked) {
            oldDistribution = holder.adapter.computeShareDistribution(holder.adapter.members, holder.adapter.profile);
        }
        membersAdapter.setSeekListener(oldDistribution);
    }
}
