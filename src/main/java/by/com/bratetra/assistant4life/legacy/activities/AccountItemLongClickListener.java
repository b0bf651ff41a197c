/*
 * Long-press handler for the account list in ChangeAccountsInfoActivity: it starts dragging the
 * pressed row in that activity's list view and returns true, so the long click is consumed.
 */
package by.com.bratetra.assistant4life.legacy.activities;

import android.view.View;
import android.widget.AdapterView;

class AccountItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ChangeAccountsInfoActivity activity;

    AccountItemLongClickListener(ChangeAccountsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.listView.startDragging(position);
        return true;
    }
}
