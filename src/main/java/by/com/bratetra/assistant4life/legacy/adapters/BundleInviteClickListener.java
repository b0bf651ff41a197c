/*
 * Sends an invite for the shared bundle when the number field holds text: it posts a
 * BundlesInviteHolder on the default EventBus with the number, the adapter's chosen color and the
 * entered name.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;

import by.com.bratetra.assistant4life.legacy.events.BundlesInviteHolder;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesInvite;

import org.greenrobot.eventbus.EventBus;

class BundleInviteClickListener implements View.OnClickListener {
    final SharedBundlesAdapter3.FooterViewHolder holder;
    final SharedBundlesAdapter3 adapter;

    BundleInviteClickListener(SharedBundlesAdapter3.FooterViewHolder holder, SharedBundlesAdapter3 adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The first character of the number is dropped, e.g. "+12345" is sent as "12345"; an empty
        // name still passes this check.
        if (holder.numberInput.getText() != null && holder.numberInput.getText().length() > 0 && holder.nameInput.getText() != null) {
            EventBus.getDefault().post(new BundlesInviteHolder(new BundlesInvite(holder.numberInput.getText().toString().substring(1), holder.adapter.color.getColor(), holder.nameInput.getText().toString(), null)));
        }
    }
}
