/*
 * Each tap on the bundle calculator header posts an empty BundlesHeaderEvent on the default
 * EventBus; the handling lives with the event's subscribers, and this listener changes no state
 * itself.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;

import by.com.bratetra.assistant4life.legacy.events.BundlesHeaderEvent;

import org.greenrobot.eventbus.EventBus;

class PostHeaderEventClickListener implements View.OnClickListener {
    final BundleCalculator.HeaderViewHolder holder;
    final BundleCalculator host;

    PostHeaderEventClickListener(BundleCalculator.HeaderViewHolder holder, BundleCalculator host) {
        this.holder = holder;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new BundlesHeaderEvent());
    }
}
