/*
 * Loads every phone-number row from the device contacts provider on a background thread and turns
 * each row into a ContactItem of display name, number and thumbnail URI. The loader framework
 * calls loadInBackground off the main thread, and the list comes back sorted by display name; a
 * contact with several numbers yields one item per number, because each Phone row is one number.
 */
package by.com.bratetra.assistant4life.legacy.contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.loader.content.AsyncTaskLoader;

import by.com.bratetra.assistant4life.legacy.models.contact.ContactItem;

import java.util.ArrayList;
import java.util.List;

/**
 * This implementation is used to load contact List.
 */
public class ContactsLoader extends AsyncTaskLoader<List<ContactItem>> {

	public ContactsLoader(Context context) {
		super(context);
	}

	@Override
	public List<ContactItem> loadInBackground() {
		List<ContactItem> contacts = new ArrayList<>();
		String[] projection = {
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				ContactsContract.CommonDataKinds.Phone.DATA1,
				ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI
		};
		String sortOrder = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
		// A null cursor is handled by skipping the loop, so the caller gets an empty list rather
		// than null.
		Cursor c = getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, sortOrder);
		if (c != null) {
			// moveToFirst is false for an empty result, so the do-while body never runs on zero
			// rows.
			if (c.moveToFirst()) {
				do {
					contacts.add(new ContactItem(c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)),
							c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1)),
							c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI))));

				} while (c.moveToNext());
			}
			// The cursor is closed only after every row has been read into the list.
			c.close();
		}
		return contacts;
	}
}
