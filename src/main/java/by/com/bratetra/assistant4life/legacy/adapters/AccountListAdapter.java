/*
 * Shows each account as a list row with its name, an optional tag and a cached photo, and lets
 * rows be reordered. getView reuses rows through a view holder whose bind installs fresh click
 * listeners carrying the current position; those listeners reach editListener and deleteListener
 * through the holder's adapter field. swapItems reorders the kept list and also writes the new
 * one-based positions into the system account manager, so the stored order follows each swap.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.nhaarman.listviewanimations.ArrayAdapter;
import com.nhaarman.listviewanimations.util.Swappable;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.api.AccountListener;
import by.com.bratetra.assistant4life.legacy.api.CountCallback;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;
import by.com.bratetra.assistant4life.legacy.models.authorization.AccountData;

import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.File;
import java.util.ArrayList;

public class AccountListAdapter extends ArrayAdapter<AccountData> implements Swappable {
    /**
     * Receives taps on a row or its image; the row and image click listeners skip the call while
     * this is null.
     */
    AccountListener editListener;
    /**
     * Receives long presses with the row position; the long-click listener skips it while null.
     */
    CountCallback deleteListener;
    /**
     * Backing list for count, items and views; it is the caller's own list object, not a copy.
     */
    private ArrayList<AccountData> accounts;
    private Context context;

    public AccountListAdapter(Context context, ArrayList<AccountData> accounts) {
        super();
        this.context = context;
        // Each account also goes through add(data) before the list is kept; getCount, getItem and
        // getView read only the kept list.
        for (AccountData data : accounts) {
            add(data);
        }
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids depend on the account at that position rather than on the position, so an id follows
        // its account when rows are swapped.
        return getItem(i).hashCode();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        View row = v;
        AccountViewHolder holder;
        if (row == null) {
            // The context must be an Activity for this cast; the row is inflated without attaching
            // to the parent, because the list attaches it itself.
            row = ((Activity) context).getLayoutInflater().inflate(R.layout.list_account, parent, false);
            holder = new AccountViewHolder(row);
            row.setTag(holder);
        } else {
            holder = (AccountViewHolder) row.getTag();
        }
        // Binding runs for recycled rows too, so every text, image and listener is reset from the
        // account now at this position.
        holder.bind(accounts.get(position), position);
        return row;
    }

    // The list view may pass a null observer when detaching the adapter
    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        if (dataSetObserver != null) {
            super.unregisterDataSetObserver(dataSetObserver);
        }
    }

    public void setAccounts(ArrayList<AccountData> list) {
        accounts = list;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public AccountData getItem(int position) {
        return accounts.get(position);
    }

    // Swaps two accounts and stores their new order in the account manager
    @Override
    public void swapItems(int fromPosition, int toPosition) {
        // set returns the element it replaced, so data holds the old item at fromPosition; e.g.
        // swapping 0 and 2 of [A,B,C] gives [C,B,A] once the next set runs.
        final AccountData data = accounts.set(fromPosition, getItem(toPosition));
        notifyDataSetChanged();
        accounts.set(toPosition, data);

        final AccountManager manager = AccountManager.get(context);
        // Both accounts are looked up by name after the swap, so fromAccount is the one now at
        // fromPosition.
        final Account fromAccount = Assistant4LifeApplication.getInstance().getAccountByName(getItem(fromPosition).getName());
        final Account toAccount = Assistant4LifeApplication.getInstance().getAccountByName(getItem(toPosition).getName());

        // Stored positions are one-based strings: after swapping 0 and 2, the account at 0 gets
        // "1" and the one at 2 gets "3".
        manager.setUserData(fromAccount, "position", String.valueOf(fromPosition + 1));
        manager.setUserData(toAccount, "position", String.valueOf(toPosition + 1));
    }

    public void setEditListener(AccountListener listener) {
        editListener = listener;
    }

    public void setDeleteListener(CountCallback listener) {
        deleteListener = listener;
    }

    class AccountViewHolder {
        /**
         * Lets the listener classes in this package reach the adapter's listeners from a holder.
         */
        final AccountListAdapter adapter = AccountListAdapter.this;
        private CircularImageView image;
        private LinearLayout container;
        private LifeTextView nameView;
        private LifeTextView tagView;
        private ImageView menu;

        AccountViewHolder(View v) {
            image = (CircularImageView) v.findViewById(R.id.imgAccount);
            container = (LinearLayout) v.findViewById(R.id.linearLayoutAccount);
            nameView = (LifeTextView) v.findViewById(R.id.txtAccountName);
            tagView = (LifeTextView) v.findViewById(R.id.txtAccountTag);
            menu = (ImageView) v.findViewById(R.id.imgAccountSettingsMenu);
        }

        void bind(AccountData account, int position) {
            nameView.setText(account.getName());
            if (TextUtils.isEmpty(account.getTag())) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(account.getTag());
            }
            // The photo is looked up as the account name plus .jpg in the app's external files
            // folder; without that file a placeholder icon is shown.
            File file = new File(context.getExternalFilesDir(null), account.getName() + ".jpg");
            if (file.exists()) {
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                // Decodes at one eighth of each side, e.g. a 1600x1200 photo becomes 200x150,
                // keeping row images small in memory.
                bmOptions.inSampleSize = 8;
                bmOptions.inDither = false;
                bmOptions.inPurgeable = true;
                bmOptions.inInputShareable = true;
                bmOptions.inTempStorage = new byte[32 * 1024];

                Bitmap output = BitmapFactory.decodeFile(file.getAbsolutePath(), bmOptions);
                image.setImageBitmap(output);
            } else {
                image.setImageResource(R.drawable.ic_account_empty_solid);
            }
            // The menu listener gets the account object, while the other three get the position
            // captured at this bind.
            menu.setOnClickListener(new AccountClickListener(this, account));
            image.setOnClickListener(new AccountImageClickListener(this, position));
            container.setOnClickListener(new AccountRowClickListener(this, position));
            container.setOnLongClickListener(new AccountLongClickListener(this, position));
        }
    }
}
