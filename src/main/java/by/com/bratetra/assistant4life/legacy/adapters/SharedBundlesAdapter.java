/*
 * Expandable list adapter for shared bundle services. Groups are titles, and each group's children
 * are the BundlesService list at the same index in a parallel list. Group and child rows are
 * reused through holders kept in the view tag. Group rows show the title with an expand indicator;
 * child rows show the service name, the price and a buy button. The buy button gets a
 * BundleServiceClickListener, which publishes the chosen service as an event instead of calling
 * back into this adapter.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.customViews.AnimatedExpandableListView;
import by.com.bratetra.assistant4life.legacy.customViews.LifeButton;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesService;

import java.util.ArrayList;
import java.util.List;

public class SharedBundlesAdapter extends AnimatedExpandableListView.BaseAnimatedAdapter {
    private final LayoutInflater inflater;
    private final int closedIcon, openIcon;

    /**
     * groups and children are index-aligned: group i's services are children.get(i), so children
     * needs at least as many entries as groups.
     */
    private ArrayList<String> groups;
    private ArrayList<List<BundlesService>> children;
    private boolean[] expanded;

    public SharedBundlesAdapter(Context context, ArrayList<String> items, ArrayList<List<BundlesService>> itemsChildren) {
        inflater = LayoutInflater.from(context);
        // These drawables are looked up by name at runtime. getIdentifier returns 0 when no such
        // drawable exists, and passing 0 to setCompoundDrawablesWithIntrinsicBounds shows no
        // drawable.
        closedIcon = context.getResources().getIdentifier("expander_close_holo_light", "drawable", context.getPackageName());
        openIcon = context.getResources().getIdentifier("expander_open_holo_light", "drawable", context.getPackageName());
        groups = items;
        children = itemsChildren;
        expanded = new boolean[itemsChildren.size()];
    }

    @Override
    public BundlesService getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child and group ids are plain positions that shift with the data, and hasStableIds
        // reports false to match.
        return childPosition;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_fragment_shared_bundles_child, parent, false);
            convertView.setTag(new ChildViewHolder(convertView));
        }

        ((ChildViewHolder) convertView.getTag()).bind(getChild(groupPosition, childPosition));

        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_fragment_shared_bundles_group, parent, false);
            convertView.setTag(new GroupViewHolder(convertView, closedIcon, openIcon));
        }

        ((GroupViewHolder) convertView.getTag()).bind(getGroup(groupPosition), isExpanded);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so the list itself doesn't treat child rows as clickable
        // and actions come through the buy button.
        return false;
    }

    private static class GroupViewHolder {
        private LifeTextView titleView;
        private final int closedRes;
        private final int openRes;
        private ImageView iconView;

        GroupViewHolder(View view, int close, int open) {
            closedRes = close;
            openRes = open;

            titleView = (LifeTextView) view.findViewById(R.id.txtServiceGroup);
            iconView = (ImageView) view.findViewById(R.id.imgBundle);
        }

        void bind(String title, boolean isExpanded) {
            titleView.setText(title);
            // Expanded groups show the drawable named expander_close_holo_light at the title's
            // end, and collapsed groups show the expander_open one. The left icon is the same for
            // every group.
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, isExpanded ? closedRes : openRes, 0);
            iconView.setImageResource(R.drawable.ic_shared_bundles_services);
        }
    }

    /**
     * Not private, because BundleServiceClickListener in the same package takes it as a
     * constructor argument.
     */
    static class ChildViewHolder {
        private TextView valueView;
        private TextView costView;
        private LifeButton buyButton;

        ChildViewHolder(View view) {
            valueView = (TextView) view.findViewById(R.id.txt_value);
            costView = (TextView) view.findViewById(R.id.txt_cost);
            buyButton = (LifeButton) view.findViewById(R.id.btn_activate);
        }

        void bind(BundlesService data) {
            valueView.setText(data.getName());
            costView.setText(data.getPrice());

            // Each bind installs a fresh listener, replacing the previous service's listener when
            // the view is reused.
            buyButton.setOnClickListener(new BundleServiceClickListener(this, data));
        }
    }
}
