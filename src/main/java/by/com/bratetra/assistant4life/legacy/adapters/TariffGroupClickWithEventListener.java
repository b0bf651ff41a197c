/*
 * Handles header taps on the footer's share-info list, toggling the tapped group with an animation
 * in the same way as the other group listeners while also touching the footer's view and the event
 * bus.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;
import android.widget.ExpandableListView;

import org.greenrobot.eventbus.EventBus;

import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.events.ScrollToEndEvent;

/**
 * Toggles a share-info group. Collapsing redraws the footer root. Only expanding posts
 * ScrollToEndEvent on the default EventBus, so the opened info shows.
 */
class TariffGroupClickWithEventListener implements ExpandableListView.OnGroupClickListener {

    final BundleCalculator owner;
    final BundleCalculator.FooterViewHolder holder;

    TariffGroupClickWithEventListener(BundleCalculator owner,
                                      BundleCalculator.FooterViewHolder footerViewHolder) {
        this.owner = owner;
        this.holder = footerViewHolder;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View clickedView,
                                int groupPosition, long id) {

        AppLog.log(BundleCalculator.TAG, "onGroupClick!");
        if (holder.shareInfoList.isGroupExpanded(groupPosition)) {
            holder.shareInfoList.collapseGroupWithAnimation(groupPosition);
            // invalidate only requests a redraw of the footer root; it does not request a new
            // layout.
            holder.rootView.invalidate();
        } else {
            // The list is marked expanded before the animated expand starts.
            holder.shareInfoList.setExpanded(true);
            holder.shareInfoList.expandGroupWithAnimation(groupPosition);
            // The event is posted as soon as the expand animation starts, not when it finishes.
            EventBus.getDefault().post(new ScrollToEndEvent());
        }
        // Returning true marks the tap as handled, so ExpandableListView skips its own toggle.
        return true;
    }
}
