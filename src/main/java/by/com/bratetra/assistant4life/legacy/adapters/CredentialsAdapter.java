/*
 * ListView adapter that shows each credential as its MSISDN with a leading plus sign in a
 * checkable text row. getView reuses a recycled row when it gets one, keeps the row's
 * CredentialViewHolder in the view tag, and binds the credential at the requested index.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.domain.model.account.Credentials;

import java.util.List;

public class CredentialsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Credentials> credentials;

    public CredentialsAdapter(Context context, List<Credentials> credentials) {
        inflater = LayoutInflater.from(context);
        this.credentials = credentials;
    }

    @Override
    public int getCount() {
        // The list reference is stored as given and read directly, so it must not be null.
        return credentials.size();
    }

    @Override
    public Object getItem(int i) {
        return credentials.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are only positions, so an item's id changes when items before it are inserted or
        // removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if(view == null) {
            view = inflater.inflate(R.layout.list_account_credentials, viewGroup, false);
            view.setTag(new CredentialViewHolder(view));
        }
        ((CredentialViewHolder) view.getTag()).bind(credentials.get(i));

        return view;
    }

    private static class CredentialViewHolder {
        private CheckedTextView textView;

        CredentialViewHolder(View view) {
            textView = (CheckedTextView) view.findViewById(R.id.account_text);
        }

        void bind (Credentials item) {
            // For example, an MSISDN of 123 is shown as +123.
            String text = "+".concat(item.getMsisdn());
            textView.setText(text);
        }
    }
}
