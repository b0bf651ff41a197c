/*
 * Expandable list with one collapsible group that explains sharing. The group title and its single
 * child text come from string resources, and the divider styling comes from the abstract base.
 */
package by.com.bratetra.assistant4life.legacy.shared_bundles;

import android.content.Context;
import android.util.AttributeSet;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.adapters.ExpandableGroupAdapter;

import java.util.ArrayList;

public class AboutSharedView extends AbstractAnimatedExpandableListView
{
    public AboutSharedView(Context context)
    {
        super(context);
    }

    public AboutSharedView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public AboutSharedView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initDividers()
    {
        super.initDividers();
        final String groupTitle = getContext().getString(R.string.shared_bundles_share_info_title);

        ArrayList<String> aboutItems = new ArrayList<>(1);
        aboutItems.add(getContext().getString(R.string.shared_bundles_share_info));
        ExpandableGroupAdapter adapter = new ExpandableGroupAdapter(
                getContext(), groupTitle, aboutItems);

        setAdapter(adapter);
    }

}
