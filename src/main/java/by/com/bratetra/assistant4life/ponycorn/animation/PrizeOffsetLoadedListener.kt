/*
 * On composition load, scales the prize animation to the width in size, shifts it left and up by
 * fixed dp amounts, and loops it indefinitely.
 */
package by.com.bratetra.assistant4life.ponycorn.animation

import android.animation.ValueAnimator
import android.graphics.Point

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener

import by.com.bratetra.assistant4life.dpToPx

internal class PrizeOffsetLoadedListener(private val animationView: LottieAnimationView,
                                         private val fragment: PonyLoveFragment,
                                         private val size: Point)
    : LottieOnCompositionLoadedListener {

    override fun onCompositionLoaded(composition: LottieComposition?) {
        val m = animationView.imageMatrix
        val d = animationView.drawable
        // Uniform scale: a size.x of 1080 with an intrinsic width of 540 gives 2.
        val scale = size.x / d.intrinsicWidth.toFloat()
        m.setScale(scale, scale)
        // Offsets pass through dpToPx and are applied after scaling, so they are not multiplied by
        // the scale.
        m.postTranslate(-32 .dpToPx(), -172 .dpToPx())
        animationView.imageMatrix = m
        with(animationView) {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            playAnimation()
        }
    }

}
