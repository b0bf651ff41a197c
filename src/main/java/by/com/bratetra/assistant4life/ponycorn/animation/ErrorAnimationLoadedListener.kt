/*
 * Once the Lottie composition loads, fits the error animation to the observer's width, lifts it,
 * and starts an endless loop.
 */
package by.com.bratetra.assistant4life.ponycorn.animation

import android.animation.ValueAnimator

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener

internal class ErrorAnimationLoadedListener(private val animationView: LottieAnimationView,
                                            private val observer: WinObserver<*>)
    : LottieOnCompositionLoadedListener {

    override fun onCompositionLoaded(composition: LottieComposition?) {
        animationView.also { view ->
            val m = view.imageMatrix
            val d = view.drawable
            // Scale so the drawable spans observer.size.x: 1080 over an intrinsic width of 360
            // gives 3 on both axes.
            val scale = observer.size.x / d.intrinsicWidth.toFloat()
            m.setScale(scale, scale)
            // Applied after scaling, so the shift is in view pixels: a size.y of 1920 lifts by 480
            // divided by fragment.multiplayer2.
            m.postTranslate(0f, -(observer.size.y / 4).toFloat() / observer.fragment.multiplayer2)
            view.imageMatrix = m
            with(view) {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                playAnimation()
            }
        }
    }

}
