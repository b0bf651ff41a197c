/*
 * Makes each expansion in the functions list collapse every other group with animation. It uses
 * the fragment's adapter for the group count and the fragment's list for the collapsing.
 */
package by.com.bratetra.assistant4life.legacy.fragments.helper;

import android.widget.ExpandableListView;

import by.com.bratetra.assistant4life.legacy.AppLog;

class FunctionsGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    final FunctionsFragment fragment;

    FunctionsGroupExpandListener(FunctionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        AppLog.log(FunctionsFragment.TAG, "onGroupExpand position: "
                + groupPosition);
        for (int i = 0; i < fragment.functionsAdapter.getGroupCount(); i++) {
            if (i != groupPosition) {
                fragment.functionsList.collapseGroupWithAnimation(i);
            }
        }
    }
}
