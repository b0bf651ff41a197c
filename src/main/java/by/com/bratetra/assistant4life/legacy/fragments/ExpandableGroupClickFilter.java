package by.com.bratetra.assistant4life.legacy.fragments;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Returning true from onGroupClick marks the click as handled, which skips ExpandableListView's
 * default expand and collapse.
 */
class ExpandableGroupClickFilter implements ExpandableListView.OnGroupClickListener {

    final ServicesFragment fragment;

    ExpandableGroupClickFilter(ServicesFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        // Consume clicks on every group except the one at position 2, so only that one toggles
        return (i != 2);
    }
}
