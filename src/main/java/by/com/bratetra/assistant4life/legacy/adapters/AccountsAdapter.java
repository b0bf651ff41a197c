/*
 * Turns a list of AccountData into rows for the account management screen, each showing name,
 * optional tag and a downscaled avatar read from external storage. A row's menu button opens the
 * profile photo dialog, and its delete button opens a removal confirmation. Both work through
 * listener objects that hold this adapter and read its package-visible context. Swapping two rows
 * also writes new "position" user data to the AccountManager, and setAccounts swaps in a fresh
 * list after a removal.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;
import by.com.bratetra.assistant4life.legacy.models.authorization.AccountData;

import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.File;
import java.util.ArrayList;

public class AccountsAdapter extends com.nhaarman.listviewanimations.ArrayAdapter<AccountData> implements com.nhaarman.listviewanimations.util.Swappable {
    static final String TAG = "u";

    private LayoutInflater inflater;
    Context context;
    private ArrayList<AccountData> accounts;

    public AccountsAdapter(Context context, ArrayList<AccountData> accounts) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Each account is passed to the inherited add() before the list reference is stored. The
        // list is not copied.
        for (AccountData data : accounts) {
            add(data);
        }
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        // Count and getItem read the stored list, not the items passed to add() in the
        // constructor, so setAccounts alone changes what is shown.
        return accounts.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from each item's hashCode, which hasStableIds declares stable across data
        // changes.
        return getItem(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_change_account_info, parent, false);
            holder = new AccountViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AccountViewHolder) convertView.getTag();
        }

        AccountData account = accounts.get(position);
        holder.nameView.setText(account.getName());
        // An empty or null tag hides the tag view; both branches set visibility because a recycled
        // row may still show the previous row's tag.
        if (TextUtils.isEmpty(account.getTag())) {
            holder.tagView.setVisibility(View.GONE);
        } else {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setText(account.getTag());
        }
        File fileMax = new File(context.getExternalFilesDir(null), account.getName() + ".jpg");

        if (fileMax.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 8 decodes at one eighth of the width and height; for example, a
            // 2048x1536 photo becomes a 256x192 bitmap.
            options.inSampleSize = 8;
            options.inDither = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[32 * 1024];

            Bitmap bitmapMax = BitmapFactory.decodeFile(fileMax.getAbsolutePath(), options);

            // If the file exists but cannot be decoded, decodeFile returns null and the avatar is
            // cleared.
            holder.avatar.setImageBitmap(bitmapMax);
        } else {
            holder.avatar.setImageResource(R.drawable.ic_account_empty);
        }


        // New listeners are attached on every bind so a recycled row always acts on the account it
        // currently shows.
        holder.menuButton.setOnClickListener(new AccountInfoClickListener(this, account));
        holder.deleteButton.setOnClickListener(new DeleteConfirmClickListener(this, account));

        return convertView;
    }

    @NonNull
    @Override
    public AccountData getItem(int position) {
        return accounts.get(position);
    }

    /**
     * Stores the given list reference without copying and redraws; AccountRemovalCallback calls
     * this after a successful removal.
     */
    public void setAccounts(ArrayList<AccountData> accounts) {
        this.accounts = accounts;
        notifyDataSetChanged();
    }

    @Override
    public void swapItems(int i, int i2) {
        // set returns the old element at i, so after this line and the set at i2 the two items
        // have traded places.
        AccountData data = accounts.set(i, getItem(i2));
        notifyDataSetChanged();
        accounts.set(i2, data);

        AccountManager accountManager = AccountManager.get(context);

        // Looked up after the swap, so from is the account now at index i and to the one now at
        // i2.
        Account from = Assistant4LifeApplication.getInstance().getAccountByName(getItem(i).getName());
        Account to = Assistant4LifeApplication.getInstance().getAccountByName(getItem(i2).getName());

        // Positions written here are one-based: swapping indices 0 and 2 writes "1" for the
        // account now at 0 and "3" for the one now at 2.
        accountManager.setUserData(from, "position", String.valueOf(i + 1));
        accountManager.setUserData(to, "position", String.valueOf(i2 + 1));
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Caches a row's child views in its tag so recycled rows skip the findViewById lookups.
     */
    private static class AccountViewHolder {

        private CircularImageView avatar;
        private ImageView menuButton;
        private ImageView deleteButton;
        private LifeTextView nameView;
        private LifeTextView tagView;

        AccountViewHolder(View view) {
            avatar = (CircularImageView) view.findViewById(R.id.imgAccount);
            nameView = (LifeTextView) view.findViewById(R.id.txtAccountName);
            tagView = (LifeTextView) view.findViewById(R.id.txtAccountTag);
            menuButton = (ImageView) view.findViewById(R.id.imgAccountSettingsMenu);
            deleteButton = (ImageView) view.findViewById(R.id.imgAccountDelete);
        }

    }

}
