/*
 * Searchable list adapter for contacts that keeps the full list and a filtered visible list, and
 * shows only the visible one. Its filter keeps the contacts whose name or phone contains the
 * query, ignoring case. Publishing the result swaps in the new visible list and records the query,
 * so each row can highlight the first match in its name and phone. setContacts loads a new full
 * list and shows all of it unfiltered.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.models.contact.ContactItem;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends BaseAdapter implements Filterable {

    /**
     * The query from the last published filter result. Rows use it for highlighting, and it stays
     * unchanged when setContacts is called.
     */
    private String lastQuery;

    /**
     * Source list for filtering; only its contents are replaced, the list object itself is kept.
     */
    private List<ContactItem> allContacts = new ArrayList<>();
    /**
     * Reassigned on every setContacts and on every published filter, and may then be the same
     * object as allContacts.
     */
    private List<ContactItem> visibleContacts = new ArrayList<>();

    private ContactFilter filter = new ContactFilter();

    private LayoutInflater inflater;

    public ContactsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return visibleContacts != null ? visibleContacts.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactItem item;

        ContactViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_contact, parent, false);
            holder = new ContactViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }
        // Positions refer to the visible list, not to allContacts.
        item = getItem(position);

        holder.bind(item, lastQuery);

        return convertView;
    }

    @Override
    public ContactItem getItem(int position) {
        return visibleContacts.get(position);
    }
    
    /**
     * A null argument leaves both lists empty. Entries are copied into allContacts and into a new
     * visible list, so later changes to the caller's list do not show here.
     */
    public void setContacts(List<ContactItem> contacts) {
        allContacts.clear();
        visibleContacts = new ArrayList<>();

        if (null != contacts) {
            allContacts.addAll(contacts);
            visibleContacts.addAll(contacts);
        }

        notifyDataSetChanged();
    }

    private static class ContactViewHolder {
        private ImageView avatarView;
        private TextView nameView;
        private TextView phoneView;

        ContactViewHolder(View itemView) {
            this.avatarView = (ImageView) itemView.findViewById(R.id.avatar);
            this.nameView = (TextView) itemView.findViewById(R.id.full_name);
            this.phoneView = (TextView) itemView.findViewById(R.id.phone);
        }

        /**
         * A contact without an avatar URI gets the default person icon. Highlighting is used only
         * when the query is non-empty.
         */
        void bind(ContactItem item, String highlightText) {
            if (null == item.getAvatar()) {
                avatarView.setImageResource(R.drawable.ic_person_outline_black_24dp);
            } else {
                avatarView.setImageURI(item.getAvatar());
            }

            if (TextUtils.isEmpty(highlightText)) {
                nameView.setText(item.getFullName());
                phoneView.setText(item.getPhone());
            } else {
                highlightMatch(nameView, item.getFullName(), highlightText);
                highlightMatch(phoneView, item.getPhone(), highlightText);
            }

        }

        /**
         * SPANNABLE makes getText return a Spannable that can be styled in place. Only the first
         * match is marked. For example, "Anna Ivanova" searched with "iva" gives index 5, so
         * characters 5 to 8 ("Iva") get white text on blue.
         */
        private void highlightMatch(TextView tv, String text, String searchString) {
            tv.setText(text, TextView.BufferType.SPANNABLE);

            // The span end uses the query's length, which assumes lower-casing does not change the
            // text's length.
            int startPos = text.toLowerCase().indexOf(searchString.toLowerCase());
            if (startPos != -1) {
                Spannable span = (Spannable) tv.getText();
                span.setSpan(new ForegroundColorSpan(Color.WHITE), startPos, startPos + searchString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new BackgroundColorSpan(Color.BLUE), startPos, startPos + searchString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private class ContactFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence query) {
            FilterResults filterResults = new FilterResults();

            if (TextUtils.isEmpty(query)) {
                filterResults.values = allContacts;
                filterResults.count = allContacts.size();
            } else {
                String matchString = query.toString().toLowerCase();

                final List<ContactItem> list = new ArrayList<>(allContacts.size());

                for (ContactItem item : allContacts) {
                    if (item.getFullName().toLowerCase().contains(matchString) ||
                            item.getPhone().toLowerCase().contains(matchString)) {
                        list.add(item);
                    }
                }

                filterResults.values = list;
                filterResults.count = list.size();
                
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            lastQuery = (null != charSequence) ? charSequence.toString() : null;

            visibleContacts = (List<ContactItem>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
