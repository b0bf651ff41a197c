package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;
import android.widget.ExpandableListView;

import org.greenrobot.eventbus.EventBus;

import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.events.BundlesGroupExpandEvent;

/**
 * Handles group taps in SharedBundlesAdapter3's footer list. It animates expand and collapse and
 * consumes the click, so the list's own toggle does not also run.
 */
class GroupExpandClickListener implements ExpandableListView.OnGroupClickListener {
    final SharedBundlesAdapter3 outer;
    final SharedBundlesAdapter3.FooterViewHolder holder;

    GroupExpandClickListener(final SharedBundlesAdapter3 outer, final SharedBundlesAdapter3.FooterViewHolder h) {
        this.outer = outer;
        this.holder = h;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {
        AppLog.log(SharedBundlesAdapter3.TAG, "onGroupClick!");

        if (holder.shareInfoList.isGroupExpanded(groupPosition)) {
            // If the group was expanded, collapse it with an animation
            holder.shareInfoList.collapseGroupWithAnimation(groupPosition);
            // Redraws the footer root after the collapse starts.
            holder.rootView.invalidate();

        } else {
            // If the group wasn't expanded, expand it with an animation
            holder.shareInfoList.setExpanded(true);
            holder.shareInfoList.expandGroupWithAnimation(groupPosition);
            // Only expansion posts an event; collapsing posts none.
            EventBus.getDefault().post(new BundlesGroupExpandEvent());
        }

        return true; // True if we consumed the click, false if not
    }
}
