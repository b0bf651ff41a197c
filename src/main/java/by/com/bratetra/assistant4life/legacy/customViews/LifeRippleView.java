package by.com.bratetra.assistant4life.legacy.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that takes the clicks for the view it holds; it draws nothing of its own.
 */
public class LifeRippleView extends FrameLayout {

    public LifeRippleView(Context context) {
        super(context);
    }

    public LifeRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LifeRippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
