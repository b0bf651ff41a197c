/*
 * Handles header taps on a BundleCalculator row's extra-info list, toggling the tapped group with
 * an animation in place of the list's built-in expand and collapse.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;
import android.widget.ExpandableListView;

import by.com.bratetra.assistant4life.legacy.AppLog;

class ServiceGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final BundleCalculator owner;
    final BundleCalculator.ExtraInfoViewHolder group;

    ServiceGroupClickListener(BundleCalculator owner, BundleCalculator.ExtraInfoViewHolder extraGroup) {
        this.owner = owner;
        this.group = extraGroup;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View clickedView,
                                int groupPosition, long id) {

        AppLog.log(BundleCalculator.TAG, "onGroupClick!");
        if (group.extraInfoList.isGroupExpanded(groupPosition)) {
            group.extraInfoList.collapseGroupWithAnimation(groupPosition);
        } else {
            // The list is marked expanded before the animated expand starts.
            group.extraInfoList.setExpanded(true);
            group.extraInfoList.expandGroupWithAnimation(groupPosition);
        }
        // Returning true tells ExpandableListView the tap is handled, so its own toggle does not
        // run and undo this one.
        return true;
    }

}
