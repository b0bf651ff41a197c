package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;
import android.widget.ExpandableListView;

import by.com.bratetra.assistant4life.legacy.AppLog;

/**
 * Toggles the footer's leave-group list with its animated expand and collapse.
 */
class LeaveGroupClickListener implements android.widget.ExpandableListView.OnGroupClickListener {

    final BundlesAdapter adapter;
    final BundlesAdapter.FooterViewHolder holder;

    LeaveGroupClickListener(BundlesAdapter bundlesadapter, BundlesAdapter.FooterViewHolder footerviewholder) {
        adapter = bundlesadapter;
        holder = footerviewholder;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandablelistview, View view, int i, long l) {
        AppLog.log(BundlesAdapter.TAG, "onGroupClick!");

        if (holder.leaveGroupList.isGroupExpanded(i)) {
            holder.leaveGroupList.collapseGroupWithAnimation(i);
        } else {
            holder.leaveGroupList.setExpanded(true);
            holder.leaveGroupList.expandGroupWithAnimation(i);
        }
        // Returning true consumes the click, so ExpandableListView does not also toggle the group
        // itself.
        return true;
    }
}
