/*
 * Supplies rows for a list of forwarding entries, each row showing an item's name and title in two
 * text views. Rows are inflated once and then recycled, with a static holder kept in the view's
 * tag so getView only has to rebind the text.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;
import by.com.bratetra.assistant4life.legacy.models.functions.ForwardingItem;

import java.util.List;

public class ForwardingAdapter extends BaseAdapter {

    /**
     * Kept by reference and never copied, so size and contents follow whatever the caller's list
     * holds.
     */
    private List<ForwardingItem> items;
    private final LayoutInflater inflater;

    public ForwardingAdapter(Context context, List<ForwardingItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ForwardingItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so they are not tied to the item itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is attached only when a row is inflated; recycled rows already carry it in
        // their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_fragment_functions_forwarding, parent, false);
            convertView.setTag(new ForwardingHolder(convertView));
        }
        ForwardingHolder holder = (ForwardingHolder) convertView.getTag();
        holder.bind(getItem(position));
        return convertView;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is skipped because the base observable throws IllegalArgumentException
        // on null.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    private static class ForwardingHolder {

        private LifeTextView titleView;
        private LifeTextView typeView;

        ForwardingHolder(View view) {
            titleView = (LifeTextView) view.findViewById(R.id.tvForwardingTypeTitle);
            typeView = (LifeTextView) view.findViewById(R.id.tvForwardingTypeType);
        }

        public void bind(ForwardingItem item) {
            // The name goes to the title view and the title to the type view, following the view
            // ids rather than the getter names.
            titleView.setText(item.getName());
            typeView.setText(item.getTitle());
        }
    }
}
