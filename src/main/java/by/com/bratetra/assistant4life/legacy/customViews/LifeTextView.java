/*
 * Subclasses AppCompatTextView without adding behaviour. Each constructor hands its arguments to
 * the matching super constructor, so inflating from XML and creating in code both work as for
 * AppCompatTextView.
 */
package by.com.bratetra.assistant4life.legacy.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view; it draws as a plain TextView.
 */
public class LifeTextView extends AppCompatTextView {

    public LifeTextView(Context context) {
        super(context);
    }

    public LifeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LifeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
