/*
 * Turns a tap on the header's fill-up button into an OpenPaymentEvent posted on the default
 * EventBus, so that a subscriber elsewhere can open the payment.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import by.com.bratetra.assistant4life.legacy.events.OpenPaymentEvent;

/**
 * The header's fill-up button: asks the screen to open the payment.
 */
class FillUpBalanceClickListener implements View.OnClickListener {
    final BundleCalculator.HeaderViewHolder holder;
    final BundleCalculator host;

    FillUpBalanceClickListener(BundleCalculator.HeaderViewHolder holder, BundleCalculator host) {
        this.holder = holder;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Each tap posts a new event that carries no data, and this listener opens nothing itself.
        EventBus.getDefault().post(new OpenPaymentEvent());
    }
}
