/*
 * Serves the same three fixed contacts to every query, whatever the URI, selection, arguments or
 * sort order, as a cursor with one row per person; the write methods change nothing and report no
 * rows touched.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * The device's address book (the contacts provider): a few people with their phone numbers, one
 * row a number, for the app's contact picker.
 */
public class HostContacts extends ContentProvider {
    /**
     * Each entry is name then number; query reads index 0 for the display name and index 1 for the
     * number.
     */
    private static final String[][] PEOPLE = {
            {"Олег", "+375 33 111-22-33"},
            {"Мама", "+375 29 555-01-02"},
            {"Пётр (Москва)", "+7 916 123-45-67"},
    };

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // A null projection asks for the two columns this provider fills.
        String[] columns = projection != null ? projection : new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.DATA1};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (String[] person : PEOPLE) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // Any other requested column is null in every row, so a projection of DATA1 and
                // _ID gives the number and null.
                row[i] = columns[i].equals(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME) ? person[0]
                        : columns[i].equals(ContactsContract.CommonDataKinds.Phone.DATA1) ? person[1] : null;
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE;
    }

    /**
     * Inserts are dropped: the null result means no row was made.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
