/*
 * Keeps at most one group of InternetServicesFragment's list open. Whenever a group expands, every
 * other expanded group collapses with animation.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.widget.ExpandableListView;

import by.com.bratetra.assistant4life.legacy.AppLog;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    final InternetServicesFragment fragment;

    GroupExpandListener(InternetServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupExpand(int groupPosition) {

        AppLog.d(InternetServicesFragment.TAG, "onGroupExpand position: " + groupPosition);

        // The loop bounds come from the fragment's adapter, so the adapter must be the one bound
        // to listView for the indices to match.
        for (int i = 0; i < fragment.adapter.getGroupCount(); i++) {

            if (i != groupPosition) {

                if (fragment.listView.isGroupExpanded(i)) {

                    AppLog.d(InternetServicesFragment.TAG, "collapse " + i);
                    fragment.listView.collapseGroupWithAnimation(i);
                }
            }
        }
    }
}
