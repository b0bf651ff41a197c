package by.com.bratetra.assistant4life.legacy.customViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import by.com.bratetra.assistant4life.legacy.api.IntCallback;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesMembers;

/**
 * A member's avatar: a circle in the member's colour or, in photo mode, the photo on top of it,
 * with a small badge at the corner for the group's main member. As an IntCallback it takes the
 * colour chosen in a spinner.
 */
public class ColorAvatar extends FrameLayout implements IntCallback {

    private GradientDrawable circle;
    private ImageView photoView;
    private View badgeView;

    public ColorAvatar(Context context) {
        super(context);
        initViews();
    }

    public ColorAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ColorAvatar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.GRAY);
        setBackground(circle);

        photoView = new ImageView(getContext());
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photoView.setVisibility(GONE);
        addView(photoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        GradientDrawable badge = new GradientDrawable();
        badge.setShape(GradientDrawable.OVAL);
        // amber with a white ring, readable on any member colour
        badge.setColor(0xFFFFC107);
        badge.setStroke(2, Color.WHITE);
        badgeView = new View(getContext());
        badgeView.setBackground(badge);
        badgeView.setVisibility(GONE);
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        addView(badgeView, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
    }

    /**
     * In photo mode the photo view covers the circle; the caller loads the photo into it.
     */
    public void setPhotoMode(boolean photoMode) {
        photoView.setVisibility(photoMode ? VISIBLE : GONE);
    }

    public ImageView getPhotoImageView() {
        return photoView;
    }

    public void setAvatarColor(int color) {
        circle.setColor(color);
        invalidate();
    }

    /**
     * Only the main member of the group wears the badge.
     */
    public void setBadge(BundlesMembers.STATUS status) {
        badgeView.setVisibility(status == BundlesMembers.STATUS.MAIN ? VISIBLE : GONE);
    }

    @Override
    public void onValue(int color) {
        setAvatarColor(color);
    }
}
