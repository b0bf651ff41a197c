/*
 * Horizontal row of icons from the view_mix_icons layout that updateVisibility shows only while
 * the given text contains either of two marker strings, and otherwise sets to GONE so it takes no
 * space.
 */
package by.com.bratetra.assistant4life.legacy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import by.com.bratetra.assistant4life.R;

public class IconsMixView extends LinearLayout {

    public IconsMixView(Context context) {
        this(context, null);
    }

    public IconsMixView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconsMixView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_mix_icons, this);
        setOrientation(HORIZONTAL);
    }

    public void updateVisibility(String text) {
        boolean contains = containsAny(text, "Сервисы MIX", "fizy");
        setVisibility(contains ? VISIBLE : GONE);
    }

    /**
     * Case-sensitive substring match; a null text counts as no match and hides the row.
     */
    private boolean containsAny(String text, String s, String s2) {
        return text != null && (text.contains(s) || text.contains(s2));
    }

}
