package by.com.bratetra.assistant4life.legacy.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesMembers;

import java.util.ArrayList;
import java.util.List;

/**
 * One horizontal bar for the whole group: each member's shared minutes (or megabytes) is a
 * segment in the member's colour, in member order, measured against the max amount; the rest of
 * the bar stays light grey.
 */
public class MultiProgressChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<BundlesMembers> members = new ArrayList<>();
    private boolean minutes;
    private int maxAmount;

    public MultiProgressChart(Context context) {
        super(context);
    }

    public MultiProgressChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiProgressChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * minutes picks the members' shared minutes; otherwise their shared megabytes are shown.
     */
    public void setMembers(List<BundlesMembers> members, boolean minutes) {
        this.members = members;
        this.minutes = minutes;
    }

    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(getPaddingLeft(), top, getPaddingLeft() + width, bottom, paint);
        if (maxAmount <= 0) {
            return;
        }
        float left = getPaddingLeft();
        for (BundlesMembers member : members) {
            int amount = minutes ? member.getCurrentCountOfSharedMOC() : member.getCurrentCountOfSharedGPRS();
            float right = Math.min(getPaddingLeft() + width, left + (float) width * amount / maxAmount);
            paint.setColor(member.getColor() != null ? Color.parseColor(member.getColor()) : Color.DKGRAY);
            canvas.drawRect(left, top, right, bottom, paint);
            left = right;
        }
    }
}
