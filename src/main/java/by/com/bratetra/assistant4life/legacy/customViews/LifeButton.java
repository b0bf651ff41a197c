/*
 * Subclasses AppCompatButton without adding behaviour. Each constructor hands its arguments to the
 * matching super constructor, so inflating from XML and creating in code both work as for
 * AppCompatButton.
 */
package by.com.bratetra.assistant4life.legacy.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button; it draws as a plain Button.
 */
public class LifeButton extends AppCompatButton {

    public LifeButton(Context context) {
        super(context);
    }

    public LifeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LifeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
