/*
 * Feeds the search text into the contact filter on every change and again on submit.
 */
package by.com.bratetra.assistant4life.legacy.activities;

import androidx.appcompat.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {

    final ListContactsActivity activity;

    SearchQueryListener(ListContactsActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        activity.filterContacts(newText);
        // true marks the change as handled; submit returns false, so the search view still runs
        // its default submit action.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.filterContacts(query);
        return false;
    }
}
