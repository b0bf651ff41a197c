/*
 * Click handler for one banner that reports the banner it was built with to the adapter's
 * banner-click listener.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;

import by.com.bratetra.assistant4life.legacy.models.Banners;

class BannerItemClickListener implements View.OnClickListener {
    final Banners banner;
    final BannersAdapter adapter;

    BannerItemClickListener(final BannersAdapter a, Banners banner) {
        this.adapter = a;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener may be null, and the click is then ignored.
        if (adapter.listener != null) {
            adapter.listener.onBannerClick(banner);
        }
    }
}
