/*
 * Posts a bundle invitation on the default EventBus, built from the footer's number and name
 * fields and the calculator's current color.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.text.TextUtils;
import android.view.View;

import by.com.bratetra.assistant4life.legacy.events.BundlesInviteHolder;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesInvite;

import org.greenrobot.eventbus.EventBus;

class BundlesInviteClickListener implements View.OnClickListener {
    final BundleCalculator.FooterViewHolder holder;
    final BundleCalculator host;

    BundlesInviteClickListener(BundleCalculator.FooterViewHolder holder, BundleCalculator host) {
        this.holder = holder;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Both fields must be non-empty; otherwise the tap does nothing.
        if (TextUtils.isEmpty(holder.numberEdit.getText()) || TextUtils.isEmpty(holder.nameEdit.getText())) {
            return;
        }
        // substring(1) drops the number's first character, such as a leading plus sign; a
        // one-character number becomes an empty string.
        EventBus.getDefault().post(new BundlesInviteHolder(new BundlesInvite(holder.numberEdit.getText().toString().substring(1), holder.host.color.getColor(), holder.nameEdit.getText().toString(), null)));
    }
}
