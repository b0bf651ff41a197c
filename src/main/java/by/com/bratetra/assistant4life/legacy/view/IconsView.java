/*
 * Horizontal row of icons from the view_icons layout that updateVisibility shows only while the
 * given text contains one marker string, and otherwise sets to GONE so it takes no space.
 */
package by.com.bratetra.assistant4life.legacy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import by.com.bratetra.assistant4life.R;

public class IconsView extends LinearLayout {

    public IconsView(Context context) {
        this(context, null);
    }

    public IconsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_icons, this);
        setOrientation(HORIZONTAL);
    }

    public void updateVisibility(String text) {
        setVisibility(containsText(text, "Соцсети и мессенджеры") ? VISIBLE : GONE);
    }

    /**
     * Case-sensitive substring match; a null text never matches, so the row is hidden.
     */
    private boolean containsText(String text, String s) {
        return text != null && text.contains(s);
    }

}
