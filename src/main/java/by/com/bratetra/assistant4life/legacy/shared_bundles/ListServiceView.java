/*
 * Expandable list of optional services in a shared bundle. setBundleService puts the given
 * services into one group titled from a string resource and hands them to SharedBundlesAdapter.
 * The styling comes from the abstract base.
 */
package by.com.bratetra.assistant4life.legacy.shared_bundles;

import android.content.Context;
import android.util.AttributeSet;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.adapters.SharedBundlesAdapter;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesService;

import java.util.ArrayList;
import java.util.List;

/**
 * Список с опциональными услугами обьединеными в общий Пакет
 */
public class ListServiceView extends AbstractAnimatedExpandableListView
{
    public ListServiceView(Context context)
    {
        super(context);
    }

    public ListServiceView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ListServiceView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initDividers()
    {
        super.initDividers();
    }

    /**
     * A null list leaves any current adapter in place. An empty list still produces the titled
     * group, with no children.
     */
    public void setBundleService(final List<BundlesService> list)
    {
        if (list != null)
        {
            ArrayList<String> groupTitles = new ArrayList<>(1);
            groupTitles.add(getContext().getString(R.string.shared_bundles_add_services_title));
            ArrayList<List<BundlesService>> child = new ArrayList<>(1);
            child.add(list);

            SharedBundlesAdapter adapter = new SharedBundlesAdapter(getContext(),
                    groupTitles, child);
            setAdapter(adapter);
        }

    }
}
