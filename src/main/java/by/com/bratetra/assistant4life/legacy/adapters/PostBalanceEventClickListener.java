package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;

import by.com.bratetra.assistant4life.legacy.events.PickPhotoEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The add-member avatar: each click asks the screen to pick a photo from the gallery.
 */
class PostBalanceEventClickListener implements View.OnClickListener {
    final BundleCalculator.FooterViewHolder holder;
    final BundleCalculator host;

    PostBalanceEventClickListener(BundleCalculator.FooterViewHolder holder, BundleCalculator host) {
        this.holder = holder;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new PickPhotoEvent());
    }
}
