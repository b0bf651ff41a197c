/*
 * On tap, switches the shared-bundles adapter reached through the footer holder into the add share
 * state via changeShareState with STATE_ADD.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;

class AddStateClickListener implements View.OnClickListener {
    final SharedBundlesAdapter3.FooterViewHolder holder;
    final SharedBundlesAdapter3 adapter;

    AddStateClickListener(SharedBundlesAdapter3.FooterViewHolder holder, SharedBundlesAdapter3 adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.changeShareState(BundleCalculator.ShareState.STATE_ADD);
    }
}
