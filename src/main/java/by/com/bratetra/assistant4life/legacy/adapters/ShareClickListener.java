package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import by.com.bratetra.assistant4life.legacy.events.ChooseShareTypeEvent;

/**
 * The footer's share button: asks the screen which month to share, this one or the next.
 */
class ShareClickListener implements View.OnClickListener {
    final BundleCalculator.FooterViewHolder holder;
    final BundleCalculator host;

    ShareClickListener(BundleCalculator.FooterViewHolder holder, BundleCalculator host) {
        this.holder = holder;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new ChooseShareTypeEvent());
    }
}
