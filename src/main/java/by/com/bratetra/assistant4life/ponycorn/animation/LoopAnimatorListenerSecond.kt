/*
 * When a run finishes, switches the view to infinite restarting playback whose lower bound is
 * frame 68, so later loops skip the earlier frames.
 */
package by.com.bratetra.assistant4life.ponycorn.animation

import android.animation.Animator
import android.animation.ValueAnimator

import com.airbnb.lottie.LottieAnimationView

class LoopAnimatorListenerSecond(private val animationView: LottieAnimationView) :
        Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        animationView.also { view ->
            with(view) {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                // The minimum frame applies to the new run and all its repeats, so each repeat
                // restarts at 68.
                setMinFrame(68)
                playAnimation()
            }
        }
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
