/*
 * Wraps a SeekBar from an inflated layout and recolors its parts in code: the progress fill, the
 * track background and a state-based thumb. setEnabledChange ties enabling to the visuals, so a
 * disabled bar shows a gray track and, with a thumb from setThumbColor, a transparent thumb. The
 * color methods assume the progress drawable is a layer list whose background layer is a
 * ColorDrawable and whose progress layer is a ScaleDrawable around a ColorDrawable; any other type
 * throws ClassCastException.
 */
package by.com.bratetra.assistant4life.legacy.shared_bundles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import by.com.bratetra.assistant4life.R;

public class CustomSeekBar extends RelativeLayout
{
    private SeekBar seekBar;

    public CustomSeekBar(Context context)
    {
        super(context);
        initViews();
    }

    public CustomSeekBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setChangeListener(SeekBar.OnSeekBarChangeListener changeListener)
    {
        this.seekBar.setOnSeekBarChangeListener(changeListener);
    }

    /**
     * Uses a white track when enabled and the secondary-text color when disabled. Both views are
     * invalidated so the new colors draw at once.
     */
    public void setEnabledChange(boolean enabled)
    {
        seekBar.setEnabled(enabled);
        setProgressBackground(enabled
                ? ContextCompat.getColor(getContext(), R.color.white)
                : ContextCompat.getColor(getContext(), R.color.colorSecondaryText));
        seekBar.invalidate();
        invalidate();
    }

    public void setMax(int max)
    {
        seekBar.setMax(max);
    }

    public void setProgress(int progress)
    {
        seekBar.setProgress(progress);
    }

    public void setProgressColor(int color)
    {
        // Changes the color of the existing ColorDrawable in place instead of building a new
        // progress drawable.
        LayerDrawable progressDrawable = (LayerDrawable) seekBar.getProgressDrawable();
        Drawable scaleDrawable = progressDrawable.findDrawableByLayerId(android.R.id.progress);
        ((ColorDrawable) ((ScaleDrawable) scaleDrawable).getDrawable()).setColor(color);
    }

    public void setThumbColor(int color)
    {
        seekBar.setThumb(createThumbDrawable(color));
    }

    /**
     * States are matched in insertion order, so the disabled entry (negative state_enabled) is
     * checked first. For example, on a screen with density 2.0 the enabled oval is 56px wide with
     * a 6px border.
     */
    private StateListDrawable createThumbDrawable(int colorInt)
    {
        StateListDrawable drawableSelector = new StateListDrawable();
        GradientDrawable disabledDrawable = new GradientDrawable();
        disabledDrawable.setColor(Color.TRANSPARENT);
        drawableSelector.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);

        GradientDrawable enabledDrawable = new GradientDrawable();
        enabledDrawable.setShape(GradientDrawable.OVAL);
        enabledDrawable.setColor(colorInt);
        int bigSize = (int) (dpToPx(getContext(), 28));
        int smallSize = (int) (dpToPx(getContext(), 3));
        enabledDrawable.setSize(bigSize, bigSize);
        enabledDrawable.setStroke(smallSize, ContextCompat.getColor(getContext(), R.color.divider_child));
        drawableSelector.addState(new int[]{android.R.attr.state_enabled}, enabledDrawable);

        return drawableSelector;
    }

    private void initViews()
    {
        inflate(getContext(), R.layout.custom_seek_bar, this);
        seekBar = findViewById(R.id.seek_bar);
    }

    /**
     * Converts dp to pixels using the display density; callers truncate the result to int.
     */
    private float dpToPx(Context context, float valueInDp)
    {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, context.getResources()
                .getDisplayMetrics());
    }

    private void setProgressBackground(int color)
    {
        LayerDrawable progressDrawable = (LayerDrawable) seekBar.getProgressDrawable();
        Drawable background = progressDrawable.findDrawableByLayerId(android.R.id.background);
        ((ColorDrawable) background).setColor(color);
    }
}
