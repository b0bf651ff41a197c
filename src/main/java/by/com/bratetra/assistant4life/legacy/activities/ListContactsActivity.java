/*
 * Contact picker screen. A loader with id 0 fetches the contacts into a ContactsAdapter, the
 * toolbar search view filters the adapter as text is typed, and tapping a row returns the chosen
 * ContactItem to the caller as the activity result. Callers start it with createIntent and read
 * the choice with getContactFromIntent. Back first collapses an open search before leaving the
 * screen.
 */
package by.com.bratetra.assistant4life.legacy.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.AnalyticsHelper;
import by.com.bratetra.assistant4life.legacy.adapters.ContactsAdapter;
import by.com.bratetra.assistant4life.legacy.contacts.ContactsLoader;
import by.com.bratetra.assistant4life.legacy.models.contact.ContactItem;

import java.util.List;

public class ListContactsActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<List<ContactItem>> {
    /**
     * Key shared by ContactItemClickListener, which writes the result, and getContactFromIntent,
     * which reads it.
     */
    public static final String EXTRA_CONTACT_ITEM = "extra_contact_item";
    private SearchView          searchView;
    /**
     * Built in a field initializer, so the listener exists before onCreate. It only reads adapter
     * when a row is tapped, by which time onCreate has set it.
     */
    private AdapterView.OnItemClickListener itemClickListener =
        new ContactItemClickListener(ListContactsActivity.this);
    ContactsAdapter        adapter;

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onBackPressed() {
        if (!searchView.isIconified()) {
            // Emptying the query also reaches SearchQueryListener through the text-change
            // callback, so the list is unfiltered before the search view collapses.
            searchView.setQuery(null, true);
            searchView.onActionViewCollapsed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_contacts);
        initToolbar();
        adapter = new ContactsAdapter(this);
        ListView listView = findViewById(android.R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        // forceLoad starts the load right away; onLoadFinished then hands the list to the adapter.
        getSupportLoaderManager().initLoader(0, null, this).forceLoad();
    }

    @Override
    public Loader<List<ContactItem>> onCreateLoader(int loaderId, Bundle args) {
        // The loader id and args are ignored; each call builds a new ContactsLoader on this
        // activity.
        return new ContactsLoader(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.serch_contact, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = ( SearchView ) searchItem.getActionView();
        searchView.setOnQueryTextListener(
            new SearchQueryListener(ListContactsActivity.this)
        );
        searchView.setOnCloseListener(
            new SearchCloseListener(ListContactsActivity.this)
        );
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onLoadFinished(Loader<List<ContactItem>> loader, List<ContactItem> data) {
        adapter.setContacts(data);
    }

    @Override
    public void onLoaderReset(Loader<List<ContactItem>> loader) {
        adapter.setContacts(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up arrow behaves like back, so an open search collapses first instead of
                // leaving the screen.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsHelper.sendGAAppView(getString(R.string.screen_list_contacts));
    }

    public static ContactItem getContactFromIntent(Intent data) {
        // Reads the ContactItem the picker put in its result intent; gives null when the extra is
        // absent.
        return data.getParcelableExtra(EXTRA_CONTACT_ITEM);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ListContactsActivity.class);
    }

    /**
     * Filtering runs through the adapter's Filter; null, which is sent when the search closes, is
     * passed through as is.
     */
    final void filterContacts(@Nullable String query) {
        adapter.getFilter().filter(query);
    }
}
