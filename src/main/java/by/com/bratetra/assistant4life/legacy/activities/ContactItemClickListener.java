/*
 * Turns a tap on a contact row into the activity's result. The adapter item at the tapped position
 * goes into an intent under EXTRA_CONTACT_ITEM, is returned with RESULT_OK, and the picker
 * finishes.
 */
package by.com.bratetra.assistant4life.legacy.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import by.com.bratetra.assistant4life.legacy.models.contact.ContactItem;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final ListContactsActivity activity;

    ContactItemClickListener(ListContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Reads the activity's adapter field directly, so it relies on onCreate having set it.
        final ContactItem contactItem = activity.adapter.getItem(position);
        final Intent dataIntent = new Intent();
        dataIntent.putExtra(ListContactsActivity.EXTRA_CONTACT_ITEM, contactItem);
        activity.setResult(Activity.RESULT_OK, dataIntent);
        activity.finish();
    }
}
