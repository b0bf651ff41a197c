/*
 * Posts a new BundlesStubE on the default EventBus on each tap; what follows is up to its
 * subscribers, and nothing from the holder or adapter is read.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;

import by.com.bratetra.assistant4life.legacy.events.BundlesStubE;

import org.greenrobot.eventbus.EventBus;

class BundlesPostEventClickListener implements View.OnClickListener {
    final SharedBundlesAdapter3.FooterViewHolder holder;
    final SharedBundlesAdapter3 adapter;

    BundlesPostEventClickListener(SharedBundlesAdapter3.FooterViewHolder holder, SharedBundlesAdapter3 adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new BundlesStubE());
    }
}
