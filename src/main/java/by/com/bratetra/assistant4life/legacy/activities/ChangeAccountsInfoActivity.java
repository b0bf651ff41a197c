/*
 * Screen that lists the application's accounts in a drag-and-drop list. onCreate starts crash
 * reporting, sets up the toolbar and list, and binds an AccountsAdapter to the account list from
 * the application singleton. onResume reloads that list through refreshAccounts, so changes made
 * elsewhere show when the screen comes back. Long presses go to an AccountItemLongClickListener
 * given this activity.
 */
package by.com.bratetra.assistant4life.legacy.activities;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.crashlytics.android.Crashlytics;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.adapters.AccountsAdapter;
import by.com.bratetra.assistant4life.legacy.models.authorization.AccountData;

import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;

import java.util.ArrayList;

public class ChangeAccountsInfoActivity extends AppCompatActivity {

    private static final String TAG = ChangeAccountsInfoActivity.class.getSimpleName();
    DynamicListView       listView;
    private AccountsAdapter adapter;

    private void initViews() {
        final Toolbar toolbar = ( Toolbar ) findViewById(R.id.toolbar);
        toolbar.setScrollbarFadingEnabled(true);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.account_manage);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        listView = findViewById(R.id.list_accounts_info);
        listView.enableDragAndDrop();
        listView.setOnItemLongClickListener(new AccountItemLongClickListener(this));
    }

    /**
     * Takes a fresh list from the application singleton and notifies the adapter. It needs
     * onCreate to have run first, because adapter is only assigned there.
     */
    public void refreshAccounts() {
        adapter.setAccounts(Assistant4LifeApplication.getInstance()
                .getAccountDataList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is set, which is why this comes
        // before setContentView.
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "onCreate");

        io.fabric.sdk.android.Fabric.with(this, new Crashlytics());

        setContentView(R.layout.activity_change_account_info);
        // Must run before the adapter is attached, because listView is only assigned inside
        // initViews.
        initViews();

        final ArrayList<AccountData> list = Assistant4LifeApplication.getInstance()
                .getAccountDataList();
        adapter = new AccountsAdapter(this, list);
        listView.setAdapter(adapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        refreshAccounts();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getString(R.string.screen_change_accounts);
    }

}
