/*
 * On the end of a run, restarts the animation as an endless loop beginning at frame 157, so
 * everything before that frame plays only the first time.
 */
package by.com.bratetra.assistant4life.ponycorn.animation

import android.animation.Animator
import android.animation.ValueAnimator

import com.airbnb.lottie.LottieAnimationView

class LoopFrameAnimatorListener(private val animationView: LottieAnimationView) :
        Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        animationView.also { view ->
            with(view) {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                // Set ahead of playAnimation so both the replay and every repeat start here.
                setMinFrame(157)
                playAnimation()
            }
        }
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
