/*
 * Clears the contact filter when the search view closes; returning false lets the search view run
 * its normal close handling.
 */
package by.com.bratetra.assistant4life.legacy.activities;

import androidx.appcompat.widget.SearchView;

class SearchCloseListener implements SearchView.OnCloseListener {

    final ListContactsActivity activity;

    SearchCloseListener(ListContactsActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onClose() {
        activity.filterContacts(null);
        return false;
    }
}
