/*
 * Posts an empty BundlesGroupEvent on the default EventBus for each tap; whatever subscribes to
 * that event decides what happens next, so nothing here changes calculator state.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;

import by.com.bratetra.assistant4life.legacy.events.BundlesGroupEvent;

import org.greenrobot.eventbus.EventBus;

class PostGroupEventClickListener implements View.OnClickListener {
    final BundleCalculator.FooterViewHolder holder;
    final BundleCalculator host;

    PostGroupEventClickListener(BundleCalculator.FooterViewHolder holder, BundleCalculator host) {
        this.holder = holder;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new BundlesGroupEvent());
    }
}
