/*
 * Base for the shared-bundles expandable lists. Every constructor applies divider styling through
 * initDividers, which subclasses override to also install their adapter. onMeasure makes the list
 * as tall as its content, so it can sit inside a scrolling parent.
 */
package by.com.bratetra.assistant4life.legacy.shared_bundles;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.customViews.AnimatedExpandableListView;

public abstract class AbstractAnimatedExpandableListView extends AnimatedExpandableListView
{
    public AbstractAnimatedExpandableListView(Context context)
    {
        super(context);
        initDividers();
    }

    public AbstractAnimatedExpandableListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initDividers();
    }

    public AbstractAnimatedExpandableListView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initDividers();
    }

    /**
     * Removes the group arrow and sets separate group and child divider colors. The divider height
     * is 1dp converted to pixels for the screen density; subclasses call this first and then add
     * their own setup.
     */
    protected void initDividers()
    {
        setGroupIndicator(null);
        setDivider(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.divider_group)));
        setChildDivider(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.divider_child)));
        setDividerHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources()
                .getDisplayMetrics()));

    }

    /**
     * Measures the list at its full content height instead of limiting it to the parent.
     *
     * @param widthMeasureSpec  width
     * @param heightMeasureSpec height
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec, because its top
        // two bits carry the mode. AT_MOST with that size lets the list measure every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        // Needs layout params to exist, which holds once the view is in a parent. Writing the
        // measured height back fixes the list at its full content height.
        getLayoutParams().height = getMeasuredHeight();
    }

}
