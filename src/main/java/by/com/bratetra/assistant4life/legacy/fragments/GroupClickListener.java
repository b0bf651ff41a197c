/*
 * Toggles a group of InternetServicesFragment's list with animation when the user taps its header.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    final InternetServicesFragment fragment;

    GroupClickListener(InternetServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

        if (fragment.listView.isGroupExpanded(groupPosition)) {

            // Collapse the expanded group
            fragment.listView.collapseGroupWithAnimation(groupPosition);
        } else {

            // Expand the Collapsed group
            fragment.listView.expandGroupWithAnimation(groupPosition);
        }

        // Returning true consumes the click, so ExpandableListView does not also run its own
        // toggle without animation.
        return true;
    }
}
