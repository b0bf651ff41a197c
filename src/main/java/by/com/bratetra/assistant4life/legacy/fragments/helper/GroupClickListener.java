/*
 * Returning true consumes a group click, so the list neither expands nor collapses that group.
 * Position 2 returns false and keeps the default toggle.
 */
package by.com.bratetra.assistant4life.legacy.fragments.helper;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final ServicesFragment owner;

    GroupClickListener(ServicesFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        if (groupPosition == 2) {
            return false;
        }
        return true;
    }
}
