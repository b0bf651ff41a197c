/*
 * Expandable list with one group holding the extra-information title and one text child, both from
 * string resources. The styling comes from the abstract base.
 */
package by.com.bratetra.assistant4life.legacy.shared_bundles;

import android.content.Context;
import android.util.AttributeSet;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.adapters.ExpandableGroupAdapter;

import java.util.ArrayList;

public class InfoExtraView extends AbstractAnimatedExpandableListView
{
    public InfoExtraView(Context context)
    {
        super(context);
        initDividers();
    }

    public InfoExtraView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initDividers();
    }

    public InfoExtraView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initDividers();
    }

    @Override
    protected void initDividers()
    {
        super.initDividers();
        final String groupTitle = getContext().getString(R.string.shared_bundles_extra_title);

        ArrayList<String> aboutItems = new ArrayList<>(1);
        aboutItems.add(getContext().getString(R.string.shared_bundles_extra));
        ExpandableGroupAdapter adapter = new ExpandableGroupAdapter(getContext(), groupTitle,
                aboutItems);

        setAdapter(adapter);
    }
}
