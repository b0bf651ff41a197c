/*
 * On tap, asks the shared-bundles adapter reached through the footer holder to send its traffic
 * change; no other work is done here.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final SharedBundlesAdapter3.FooterViewHolder holder;
    final SharedBundlesAdapter3 adapter;

    RefreshClickListener(SharedBundlesAdapter3.FooterViewHolder holder, SharedBundlesAdapter3 adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.sendTrafficChange();
    }
}
