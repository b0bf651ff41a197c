/*
 * Expandable list adapter with exactly one group. The group row shows a fixed title with an exit
 * icon and an expand indicator, and its children come from a list of string pairs. Each pair's
 * first value is a row kind and its second the text shown; the kind decides whether the text, the
 * ripple view or both appear. Rows are reused through one LeaveViewHolder class kept in the view
 * tag, and only the fields matching the inflated layout are filled.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.customViews.AnimatedExpandableListView;
import by.com.bratetra.assistant4life.legacy.customViews.LifeButton;
import by.com.bratetra.assistant4life.legacy.customViews.LifeRippleView;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;

import java.util.ArrayList;

public class SharedBundlesLeaveAdapter extends AnimatedExpandableListView.BaseAnimatedAdapter {
    Context context;
    private String groupTitle;
    /**
     * Each pair's first value must be non-null, because it is compared with equals on every bind.
     */
    private ArrayList<Pair<String, String>> items;

    public SharedBundlesLeaveAdapter(Context context, String groupItem, ArrayList<Pair<String, String>> itemsChildren) {
        this.context = context;
        groupTitle = groupItem;
        items = itemsChildren;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // groupPosition is ignored because there is only one group; childPosition indexes straight
        // into items.
        return items.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LeaveViewHolder holder = null;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_fragment_shared_bundles_leave_group_item, parent, false);
            holder = new LeaveViewHolder();

            holder.textView = (LifeTextView) convertView.findViewById(R.id.txt_leave);
            holder.buttonView = (LifeButton) convertView.findViewById(R.id.btn_leave);
            holder.rippleView = (LifeRippleView) convertView.findViewById(R.id.rvbtn_leave);

            convertView.setTag(holder);
        } else {
            holder = (LeaveViewHolder) convertView.getTag();
        }

        // The button's listener is replaced on every bind, including for reused rows.
        holder.buttonView.setOnClickListener(new TariffsClickListener(this));
        holder.textView.setText(items.get(childPosition).second);
        // For example, ("leave", "...") hides the text and shows only the ripple view, ("text",
        // "...") hides the ripple view rvbtn_leave and shows only the text, and any other kind
        // shows both.
        holder.textView.setVisibility(items.get(childPosition).first.equals("leave") ? View.GONE : View.VISIBLE);
        holder.rippleView.setVisibility(items.get(childPosition).first.equals("text") ? View.GONE : View.VISIBLE);
        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        return items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitle;
    }

    @Override
    public int getGroupCount() {
        // There is always exactly one group whatever the data, so getGroup and getGroupView ignore
        // groupPosition except as the id.
        return 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LeaveViewHolder holder = null;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_fragment_shared_bundles_group, parent, false);
            holder = new LeaveViewHolder();

            holder.titleView = (LifeTextView) convertView.findViewById(R.id.txtServiceGroup);
            holder.iconView = (ImageView) convertView.findViewById(R.id.imgBundle);

            convertView.setTag(holder);
        } else {
            holder = (LeaveViewHolder) convertView.getTag();
        }

        holder.titleView.setText(groupTitle);

        // The indicator drawable is looked up by name on each bind: expander_close_holo_light when
        // expanded, expander_open_holo_light when collapsed. If getIdentifier returns 0, no
        // drawable is shown. The left icon is the exit icon in both states.
        int closed_icon;
        if (isExpanded) {
            closed_icon = context.getResources().getIdentifier("expander_close_holo_light", "drawable", context.getPackageName());
            holder.iconView.setImageResource(R.drawable.ic_shared_bundles_exit);
        } else {
            closed_icon = context.getResources().getIdentifier("expander_open_holo_light", "drawable", context.getPackageName());
            holder.iconView.setImageResource(R.drawable.ic_shared_bundles_exit);
        }

        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, closed_icon, 0);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Shared by group and child rows: a group row sets titleView and iconView, a child row sets
     * textView, buttonView and rippleView, and the rest stay null.
     */
    private static class LeaveViewHolder {
        private LifeTextView titleView;
        private ImageView iconView;
        private TextView textView;
        private LifeButton buttonView;
        private LifeRippleView rippleView;
    }
}
