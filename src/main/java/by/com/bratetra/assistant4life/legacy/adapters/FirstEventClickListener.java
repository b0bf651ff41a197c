/*
 * Click handler used with the bundles adapter's footer. Each click posts a new BundlesFirstEvent
 * on the default EventBus, and the subscribers registered for that event decide what happens.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import by.com.bratetra.assistant4life.legacy.events.BundlesFirstEvent;

class FirstEventClickListener implements View.OnClickListener {
    final SharedBundlesAdapter3.FooterViewHolder holder;
    final SharedBundlesAdapter3 outer;

    FirstEventClickListener(final SharedBundlesAdapter3.FooterViewHolder h, final SharedBundlesAdapter3 outer) {
        this.holder = h;
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new BundlesFirstEvent());
    }
}
