/*
 * After the win composition loads, fits it to size.x, lifts it by a quarter of size.y over
 * fragment.multiplayer2, and loops it; then creates the fragment's ShakeCloudAnimator, sets
 * rewardReady and calls playMusic(1) on the host callback if present.
 */
package by.com.bratetra.assistant4life.ponycorn.animation

import android.animation.ValueAnimator
import android.graphics.Point

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener

import by.com.bratetra.assistant4life.ponycorn.cloud.ShakeCloudAnimator

internal class WinAnimationLoadedListener(private val animationView: LottieAnimationView,
                                          private val fragment: PonyLoveFragment,
                                          private val size: Point)
    : LottieOnCompositionLoadedListener {

    override fun onCompositionLoaded(composition: LottieComposition?) {
        val m = animationView.imageMatrix
        val d = animationView.drawable
        val scale = size.x / d.intrinsicWidth.toFloat()
        m.setScale(scale, scale)
        // A size.y of 1600 gives 400 / multiplayer2; the integer division drops any remainder
        // before the float division.
        m.postTranslate(0f, -(size.y / 4).toFloat() / fragment.multiplayer2)
        animationView.imageMatrix = m
        with(animationView) {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            playAnimation()
        }
        fragment.soundController = ShakeCloudAnimator(fragment.activity!!,
                fragment.binding.fragFrame, fragment.binding.cloudFrame, fragment.soundListener)
        // Set after soundController is assigned, so code that sees rewardReady true finds the
        // controller already in place.
        fragment.rewardReady = true
        fragment.hostCallback?.playMusic(1)
    }

}
