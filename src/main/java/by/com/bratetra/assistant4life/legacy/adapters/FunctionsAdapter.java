/*
 * Backs an animated expandable list of account functions, all built from resource arrays in the
 * constructor: one group per title with its collapsed and expanded icons, and exactly one child
 * per group holding a description and a button label. getGroupView writes the expanded flag into
 * the group before binding, and that flag selects the tinted icon, the indicator and the
 * background. A tap on a group row goes to the AccountListener with its position, while the
 * child's button gets a FunctionClickListener that opens the matching fragment. Groups and context
 * are package-private so that listener can read them.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.api.AccountListener;
import by.com.bratetra.assistant4life.legacy.customViews.AnimatedExpandableListView;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;

import java.util.ArrayList;
import java.util.List;

public class FunctionsAdapter extends AnimatedExpandableListView.BaseAnimatedAdapter {

    /**
     * Index i here pairs with index i of children; getChild relies on children being at least as
     * long as this list.
     */
    List<FunctionGroup> groups;
    private List<FunctionChildItem> children;
    private LayoutInflater inflater;
    /**
     * Handed to each GroupViewHolder only when its row is first inflated, so setListener must run
     * before group views are created; later calls do not reach existing holders.
     */
    private AccountListener listener;
    Context context;

    public FunctionsAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        Resources res = context.getResources();
        // loadGroups reads the context field, so that field must be assigned before this call.
        loadGroups(res);
        loadChildren(res);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public FunctionGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.list_fragment_functions_groups, parent, false);

            GroupViewHolder groupViewHolder = new GroupViewHolder(convertView, listener);
            convertView.setTag(groupViewHolder);
        }

        GroupViewHolder holder = (GroupViewHolder) convertView.getTag();
        FunctionGroup group = getGroup(groupPosition);
        // Stored on the shared group before bind because getIcon, getIndicatorRes and
        // getBackgroundColor all read it; every bind rewrites it, so a recycled row cannot keep
        // stale state.
        group.expanded = isExpanded;
        holder.bind(group, groupPosition);

        return convertView;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    @Override
    public FunctionChildItem getChild(int groupPosition, int childPosition) {
        // childPosition is ignored: with one child per group, the group index alone picks the
        // item.
        return children.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The group index is unique per child because each group has exactly one.
        return groupPosition;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_fragment_functions_child, parent, false);
            convertView.setTag(new ChildViewHolder(convertView));
        }
        ChildViewHolder holder = (ChildViewHolder) convertView.getTag();
        holder.bind(getChild(groupPosition, childPosition));
        // A fresh listener on every bind replaces whatever a recycled button held, so the button
        // always acts for this row's group.
        holder.button.setOnClickListener(new FunctionClickListener(this, groupPosition));
        return convertView;
    }

    // every group has exactly one child: its description and action button
    @Override
    public int getRealChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        // Holds because ids are positions and neither list changes after construction.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The child row itself is not selectable; its button handles the clicks.
        return false;
    }

    private void loadChildren(Resources res) {
        String[] descriptions = res.getStringArray(R.array.functions_list_descriptions);
        String[] buttons = res.getStringArray(R.array.functions_list_buttons);
        // The descriptions array sets the child count; buttons must hold at least as many entries,
        // or indexing throws ArrayIndexOutOfBoundsException.
        int length = descriptions.length;
        this.children = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            children.add(new FunctionChildItem(descriptions[i], buttons[i]));
        }
    }

    private void loadGroups(Resources res) {

        // Resolved by name in the app package; getIdentifier returns 0 when no such drawable
        // exists, and 0 passed to setCompoundDrawablesWithIntrinsicBounds shows no indicator.
        int closeIcon = res.getIdentifier("expander_close_holo_light", "drawable", context.getPackageName());
        int openIcon = res.getIdentifier("expander_open_holo_light", "drawable", context.getPackageName());

        int colorActivated = ContextCompat.getColor(context, R.color.white);
        int colorDefault = ContextCompat.getColor(context, R.color.white);

        String[] titles = res.getStringArray(R.array.functions_list_titles);
        // Both typed arrays are indexed in step with titles and are recycled once the loop ends.
        TypedArray collapsedIcons = res.obtainTypedArray(R.array.functions_list_icons);
        TypedArray expandedIcons = res.obtainTypedArray(R.array.functions_list_icons_pressed);
        int length = titles.length;
        this.groups = new ArrayList<>(length);

        for (int i = 0; i < length; i++) {
            ContextCompat.getDrawable(context, expandedIcons.getResourceId(i, -1));
            ContextCompat.getDrawable(context, collapsedIcons.getResourceId(i, -1));
            // getResourceId yields -1 for an index that has no resource entry.
            groups.add(new FunctionGroup(context, titles[i],
                    closeIcon, openIcon,
                    expandedIcons.getResourceId(i, -1),
                    collapsedIcons.getResourceId(i, -1),
                    colorActivated, colorDefault));
        }
        collapsedIcons.recycle();
        expandedIcons.recycle();
    }

    public void setListener(AccountListener listener) {
        this.listener = listener;
    }

    static class FunctionGroup {

        final int expandedIcon;
        final int collapsedIcon;
        final int selectedColor;
        final int normalColor;

        final String title;
        final int closeIndicator;
        final int openIndicator;
        Context context;

        /**
         * Mutable view state, rewritten by getGroupView each time the row is bound.
         */
        boolean expanded;

        FunctionGroup(Context context, String title, int closeIndicator, int openIndicator, int expandedIcon, int collapsedIcon, int selectedColor, int normalColor) {
            this.title = title;
            this.closeIndicator = closeIndicator;
            this.openIndicator = openIndicator;
            this.expandedIcon = expandedIcon;
            this.collapsedIcon = collapsedIcon;
            this.selectedColor = selectedColor;
            this.normalColor = normalColor;
            this.context = context;
        }

        int getBackgroundColor() {
            return expanded ? selectedColor : normalColor;
        }

        int getIndicatorRes() {
            // Expanded groups show the close indicator and collapsed ones the open indicator.
            return expanded ? closeIndicator : openIndicator;
        }

        Drawable getIcon() {
            if (expanded) {
                Context context = this.context;
                Drawable icon = ContextCompat.getDrawable(context, expandedIcon);
                // Only the expanded icon is tinted: colorPrimary in SRC_IN mode keeps the icon's
                // shape and replaces its colors.
                return tintDrawable(context, icon, R.color.colorPrimary);
            } else {
                return ContextCompat.getDrawable(this.context, collapsedIcon);
            }
        }

        String getTitle() {
            return title;
        }

        /**
         * The color argument is a color resource id, resolved here; the same drawable is returned
         * with the filter applied to it.
         */
        private Drawable tintDrawable(Context context, Drawable drawable, int color) {
            drawable.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN);
            return drawable;
        }

    }

    private static class FunctionChildItem {
        String description;
        String buttonText;

        FunctionChildItem(String description, String buttonText) {
            this.description = description;
            this.buttonText = buttonText;
        }
    }

    private static class GroupViewHolder implements View.OnClickListener {

        private AccountListener listener;
        private int groupPosition;

        private RelativeLayout layout;
        private ImageView icon;
        private LifeTextView title;

        GroupViewHolder(View view, AccountListener listener) {
            this.listener = listener;
            view.setOnClickListener(this);
            layout = (RelativeLayout) view.findViewById(R.id.relLayoultFunctions);
            icon = (ImageView) view.findViewById(R.id.imgFunctionsGroup);
            title = (LifeTextView) view.findViewById(R.id.txtFunctionsGroup);
        }

        void bind(FunctionGroup group, int groupPosition) {
            title.setText(group.getTitle());
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, group.getIndicatorRes(), 0);
            icon.setImageDrawable(group.getIcon());
            layout.setBackgroundColor(group.getBackgroundColor());
            // Stored so onClick, which runs later, reports the group this recycled row shows now.
            this.groupPosition = groupPosition;
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps on the group row do nothing.
            if (listener != null) {
                listener.onTapView(groupPosition);
            }
        }
    }

    private static class ChildViewHolder {

        private Button button;
        private LifeTextView description;

        ChildViewHolder(View view) {
            button = (Button) view.findViewById(R.id.btnFunctionsChild);
            description = (LifeTextView) view.findViewById(R.id.txtFunctionsChildDescription);
        }

        void bind(FunctionChildItem item) {
            description.setText(item.description);
            button.setText(item.buttonText);
        }
    }
}
