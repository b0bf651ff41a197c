/*
 * ListView adapter that shows parameter key/value pairs in the insertion order of the
 * LinkedHashMap it is built from. A pair with an empty value is drawn as a total row that shows
 * only the key. Other pairs show key and value side by side. On each bind the two icon views also
 * set their visibility from the key.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;
import by.com.bratetra.assistant4life.legacy.view.IconsMixView;
import by.com.bratetra.assistant4life.legacy.view.IconsView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ParamsAdapter extends BaseAdapter {
    private List<Pair<String, String>> items = new ArrayList<>();
    private LayoutInflater inflater;

    public ParamsAdapter(Context context, LinkedHashMap<String, String> params) {
        inflater = LayoutInflater.from(context);
        // Entries are copied into a list once, so later changes to the map are not seen and each
        // position maps onto the map's iteration order.
        for (String key : params.keySet()) {
            items.add(new Pair<>(key, params.get(key)));
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Pair<String, String> getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Inflated with a null parent, so layout parameters from the list are not applied to
            // the row's root view.
            view = inflater.inflate(R.layout.list_fragment_service_details_params, null);
            view.setTag(new ParamsViewHolder(view));
        }
        Pair<String, String> item = getItem(position);
        ((ParamsViewHolder) view.getTag()).bind(item.first, item.second);
        return view;
    }

    private static class ParamsViewHolder {
        private LifeTextView keyView;
        private LifeTextView valueView;
        private LifeTextView totalView;
        private IconsView socialIcons;
        private IconsMixView mixIcons;

        ParamsViewHolder(final View root) {
            keyView = (LifeTextView) root.findViewById(R.id.txtKey);
            valueView = (LifeTextView) root.findViewById(R.id.txtValue);
            totalView = (LifeTextView) root.findViewById(R.id.txtTotal);
            socialIcons = (IconsView) root.findViewById(R.id.icons_social_networks);
            mixIcons = (IconsMixView) root.findViewById(R.id.icons_lifesell_mix);
        }

        void bind(String key, String value) {
            // TextUtils.isEmpty treats both null and "" as empty, so ("Total", null) and ("Total",
            // "") both become a total row showing "Total".
            final boolean total = TextUtils.isEmpty(value);
            // Every visibility and text is set on each bind, because a recycled row may have shown
            // the other kind of item before.
            totalView.setVisibility(total ? View.VISIBLE : View.GONE);
            keyView.setVisibility(total ? View.GONE : View.VISIBLE);
            valueView.setVisibility(total ? View.GONE : View.VISIBLE);
            totalView.setText(total ? key : "");
            keyView.setText(total ? "" : key);
            valueView.setText(total ? "" : value);
            socialIcons.updateVisibility(key);
            mixIcons.updateVisibility(key);
        }
    }
}
