package host;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's render thread: a view's circular reveal runs for its duration and ends, telling
 * its listeners. Here the reveal is a timed animator of its radius (the native one has no render
 * thread to run on and would never end); the view shows whole, as it does once a reveal ends.
 */
@Implements(ViewAnimationUtils.class)
public class RevealAnimation {

    @Implementation
    protected static Animator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return ValueAnimator.ofFloat(startRadius, endRadius);
    }
}
