/*
 * Click handler used with the bundles adapter's footer. Each click posts a new BundlesSecondEvent
 * on the default EventBus, and the subscribers registered for that event decide what happens.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import by.com.bratetra.assistant4life.legacy.events.BundlesSecondEvent;

class SecondEventClickListener implements View.OnClickListener {
    final SharedBundlesAdapter3.FooterViewHolder holder;
    final SharedBundlesAdapter3 outer;

    SecondEventClickListener(final SharedBundlesAdapter3.FooterViewHolder h, final SharedBundlesAdapter3 a) {
        this.holder = h;
        this.outer = a;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new BundlesSecondEvent());
    }
}
