/*
 * Click handler for a bundle service's buy button. It posts a BundleKeyValue with the service's
 * code and name on the default EventBus, which leaves the handling to subscribers registered for
 * that event type.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;

import by.com.bratetra.assistant4life.legacy.events.BundleKeyValue;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesService;

import org.greenrobot.eventbus.EventBus;

class BundleServiceClickListener implements View.OnClickListener {
    final SharedBundlesAdapter.ChildViewHolder holder;
    final BundlesService service;

    BundleServiceClickListener(SharedBundlesAdapter.ChildViewHolder holder, BundlesService service){
        this.holder = holder;
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new BundleKeyValue(
            service.getCode(),
            service.getName()
        ));
    }
}
