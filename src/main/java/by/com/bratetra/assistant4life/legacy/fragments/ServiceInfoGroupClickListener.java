/*
 * Handles taps on group headers in the extra-information list of a ServiceDetailsFragment. Each
 * tap sends an analytics event for opening additional information, then toggles that group with
 * animation.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.view.View;
import android.widget.ExpandableListView;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.AnalyticsHelper;

class ServiceInfoGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final ServiceDetailsFragment fragment;

    ServiceInfoGroupClickListener(ServiceDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

        // The event is sent on every tap, for collapses as well as expansions. The screen name is
        // passed twice, and the service name currently shown in nameText is the last argument.
        AnalyticsHelper.sendGAEvent(fragment.screenName, fragment.screenName, fragment.getString(R.string.analytics_action_open_service_additional_information),
                fragment.nameText.getText().toString());
        if (fragment.extraInfoList.isGroupExpanded(groupPosition)) {

            // Collapse the expanded group
            fragment.extraInfoList.collapseGroupWithAnimation(groupPosition);
        } else {

            // Expand the Collapsed group
            fragment.extraInfoList.expandGroupWithAnimation(groupPosition);
        }

        // Returning true stops ExpandableListView from also applying its default toggle.
        return true;
    }
}
