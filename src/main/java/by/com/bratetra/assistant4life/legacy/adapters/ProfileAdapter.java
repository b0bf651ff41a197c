/*
 * ListView adapter that shows profile entries as two text views. Each row takes its key and value
 * from a map under profile_key and profile_value. getView inflates through the hosting Activity's
 * inflater, so the context must be an Activity, and stores the found views in a ProfileViewHolder
 * kept in the row's tag.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfileAdapter extends BaseAdapter {
    private static String keyLabel = "profile_key";
    private static String valueLabel = "profile_value";

    private ArrayList<HashMap<String, String>> profiles;
    private Context context;

    public ProfileAdapter(Context context, ArrayList<HashMap<String, String>> profiles){
        this.context = context;
        this.profiles = profiles;
    }

    @Override
    public int getCount() {
        return profiles.size();
    }

    @Override
    public Object getItem(int position) {
        return profiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ProfileViewHolder holder;
        // Views are looked up only when a row is first inflated, and recycled rows take the holder
        // from the tag.
        if (view == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            view = inflater.inflate(R.layout.list_fragment_profile, parent, false);
            holder =  new ProfileViewHolder();
            holder.keyView = (LifeTextView) view.findViewById(R.id.txtProfileKey);
            holder.valueView = (LifeTextView) view.findViewById(R.id.txtProfileValue);
            view.setTag(holder);
        } else {
            holder = (ProfileViewHolder) view.getTag();
        }
        // A map without either key gives null here, and that null is passed to setText.
        holder.keyView.setText(profiles.get(position).get(keyLabel));
        holder.valueView.setText(profiles.get(position).get(valueLabel));
        return view;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer stops here and is not handed to the base implementation.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    private static class ProfileViewHolder {
        private LifeTextView keyView;
        private LifeTextView valueView;
    }
}
