/*
 * Handles clicks on the footer's pick-contact button by posting a PickContactEvent on the default
 * EventBus; the stored footer and adapter are not touched on click.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import by.com.bratetra.assistant4life.legacy.events.PickContactEvent;

class PickContactClickListener implements View.OnClickListener {
    final BundleCalculator.FooterViewHolder footer;
    final BundleCalculator adapter;

    PickContactClickListener(BundleCalculator.FooterViewHolder holder, BundleCalculator adapter) {
        this.footer = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new PickContactEvent());
    }
}
