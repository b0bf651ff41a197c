/*
 * Adapter for an animated expandable list of service details, where groups are titled sections and
 * each child is an HTML fragment. Group and child texts come from the "text" entry of the maps at
 * the given positions, and children.get(g) holds the children of groups.get(g). Group rows show an
 * expand or collapse icon chosen from isExpanded. Child rows render the HTML in a WebView and also
 * show a link-enabled text view when AppPreferences.featureEnabled is set. Reused rows keep their
 * holders in the view tag.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.AppPreferences;
import by.com.bratetra.assistant4life.legacy.customViews.AnimatedExpandableListView;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class ServiceDetailsAdapter extends AnimatedExpandableListView.BaseAnimatedAdapter {
    private ArrayList<HashMap<String, String>> groups;
    /**
     * Indexed in step with groups: the list at index g holds the children of group g, so it needs
     * an entry for every group index.
     */
    private ArrayList<ArrayList<HashMap<String, String>>> children;
    private LayoutInflater inflater;
    private final int expandedIcon;
    private final int collapsedIcon;

    public ServiceDetailsAdapter(Context context, ArrayList<HashMap<String, String>> groups,
                                 ArrayList<ArrayList<HashMap<String, String>>> children) {
        inflater = LayoutInflater.from(context);
        // Drawable ids are resolved by name at runtime. getIdentifier returns 0 when no such
        // drawable exists, and an icon of 0 leaves the group row without a right-hand icon.
        expandedIcon = context.getResources().getIdentifier("expander_close_holo_light", "drawable", context.getPackageName());
        collapsedIcon = context.getResources().getIdentifier("expander_open_holo_light", "drawable", context.getPackageName());
        this.groups = groups;
        this.children = children;
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition).get("text");
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        // The flag is read on each call, so a change to it affects rows bound after that.
        boolean isExpandable = AppPreferences.featureEnabled;

        if(view == null) {
            view = inflater.inflate(R.layout.list_fragment_service_details_child, parent, false);
            view.setTag(new ChildViewHolder(view));
        }
        String text = getChild(groupPosition, childPosition);
        ((ChildViewHolder) view.getTag()).bind(text, isExpandable);
        return view;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return groups.get(groupPosition).get("text");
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
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.list_fragment_service_details_group, parent, false);
            view.setTag(new GroupViewHolder(view));
        }
        String groupName = getGroup(groupPosition);
        int icon = isExpanded ? expandedIcon : collapsedIcon;
        ((GroupViewHolder) view.getTag()).bind(groupName, icon);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are reported as not stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected. Links in the text view are handled by its
        // LinkMovementMethod instead.
        return false;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    private static class GroupViewHolder {
        private LifeTextView groupTitle;

        GroupViewHolder(View view) {
            groupTitle = (LifeTextView) view.findViewById(R.id.txtServiceGroup);
        }

        void bind(String title, int icon) {
            groupTitle.setText(title);
            // Only the right-hand slot gets the icon, and 0 leaves the left, top and bottom slots
            // empty.
            groupTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        }
    }

    static class ChildViewHolder {
        private LifeTextView detailsView;
        private WebView webView;

        ChildViewHolder(View view) {
            detailsView = (LifeTextView) view.findViewById(R.id.txtDetails);

            webView = (WebView) view.findViewById(R.id.webViewDetails);
            webView.setWebViewClient(new DetailsWebViewClient(this));
            // Long clicks are consumed so no text selection or paste menu appears
            webView.setOnLongClickListener(new ChildDetailsLongClickListener(this));
            webView.setLongClickable(false);
            webView.setHapticFeedbackEnabled(false);
        }

        void bind(String text, boolean isExpandable) {
            // The HTML is loaded into the WebView as UTF-8 data on every bind, whether or not the
            // text view below is also shown.
            webView.loadData(text, "text/html; charset=utf-8", "utf-8");

            if (isExpandable) {
                // With the flag on, the same HTML is also parsed into styled text, and
                // LinkMovementMethod makes its links tappable.
                detailsView.setText(Html.fromHtml(text));
                detailsView.setMovementMethod(LinkMovementMethod.getInstance());
                detailsView.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so the hidden text view takes up no space in the
                // row.
                detailsView.setVisibility(View.GONE);
            }
        }
    }
}
