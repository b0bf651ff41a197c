/*
 * Handles header taps on a BundleCalculator row's services list, toggling the tapped group with an
 * animation in place of the list's built-in expand and collapse.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;
import android.widget.ExpandableListView;

import by.com.bratetra.assistant4life.legacy.AppLog;

class TariffGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final BundleCalculator owner;
    final BundleCalculator.AddServicesViewHolder holder;

    TariffGroupClickListener(BundleCalculator owner,
                             BundleCalculator.AddServicesViewHolder viewHolder) {
        this.owner = owner;
        this.holder = viewHolder;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View clickedView,
                                int groupPosition, long id) {

        AppLog.log(BundleCalculator.TAG, "onGroupClick!");
        if (holder.servicesList.isGroupExpanded(groupPosition)) {
            holder.servicesList.collapseGroupWithAnimation(groupPosition);
        } else {
            // The list is marked expanded before the animated expand starts.
            holder.servicesList.setExpanded(true);
            holder.servicesList.expandGroupWithAnimation(groupPosition);
        }
        // Returning true tells ExpandableListView the tap is handled, so its own toggle does not
        // run and undo this one.
        return true;
    }

}
