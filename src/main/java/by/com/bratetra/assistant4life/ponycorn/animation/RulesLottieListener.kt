/*
 * After the composition loads, scales the error animation uniformly so its intrinsic width matches
 * point.x, moves it up 72 dp and restarts it endlessly.
 */
package by.com.bratetra.assistant4life.ponycorn.animation

import android.graphics.Point
import by.com.bratetra.assistant4life.dpToPx
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieOnCompositionLoadedListener

internal class RulesLottieListener(private val view: LottieAnimationView, private val point: Point) :
    LottieOnCompositionLoadedListener {

    override fun onCompositionLoaded(composition: LottieComposition?) {
        val matrix = view.imageMatrix
        // Example: a 720-pixel-wide screen and a 360-pixel intrinsic width give scale 2.0.
        val imageScale = point.x.toFloat() / view.drawable.intrinsicWidth.toFloat()
        // Equal factors on both axes keep the aspect ratio.
        matrix.setScale(imageScale, imageScale)
        matrix.postTranslate(0.0f, -72.dpToPx().toFloat())
        view.imageMatrix = matrix
        view.repeatCount = LottieDrawable.INFINITE
        view.repeatMode = LottieDrawable.RESTART
        view.playAnimation()
    }
}
