/*
 * Fits the loaded animation to the full screen width with one uniform scale, adds no offset, and
 * plays it using the view's existing repeat settings.
 */
package by.com.bratetra.assistant4life.ponycorn.animation

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener

internal class FitWidthSecondLoadedListener(private val animationView: LottieAnimationView,
                                         private val fragment: PonyLoveFragment)
    : LottieOnCompositionLoadedListener {

    override fun onCompositionLoaded(composition: LottieComposition?) {
        val m = animationView.imageMatrix
        val d = animationView.drawable
        // Screen width 1440 over intrinsic width 480 gives a scale of 3, applied equally to width
        // and height.
        val scale = fragment.screenSize.x / d.intrinsicWidth.toFloat()
        m.setScale(scale, scale)
        m.postTranslate(0f, 0f)
        animationView.imageMatrix = m
        animationView.playAnimation()
    }

}
