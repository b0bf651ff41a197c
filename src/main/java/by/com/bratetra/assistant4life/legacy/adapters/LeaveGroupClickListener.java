/*
 * Handles taps on the footer's leave-group header: an expanded group is collapsed with animation,
 * and a collapsed one is expanded with animation after setExpanded(true) is called on the list.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;
import android.widget.ExpandableListView;

import by.com.bratetra.assistant4life.legacy.AppLog;

class LeaveGroupClickListener implements android.widget.ExpandableListView.OnGroupClickListener {

    final BundlesAdapter adapter;
    final BundlesAdapter.FooterViewHolder holder;

    LeaveGroupClickListener(BundlesAdapter bundlesAdapter, BundlesAdapter.FooterViewHolder footerViewHolder) {
        adapter = bundlesAdapter;
        holder = footerViewHolder;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        AppLog.log(BundlesAdapter.TAG, "onGroupClick!");

        if (holder.leaveGroupList.isGroupExpanded(groupPosition)) {
            holder.leaveGroupList.collapseGroupWithAnimation(groupPosition);
        } else {
            holder.leaveGroupList.setExpanded(true);
            holder.leaveGroupList.expandGroupWithAnimation(groupPosition);
        }
        // Returning true marks the click as handled, so ExpandableListView does not also run its
        // own expand or collapse.
        return true;
    }
}
