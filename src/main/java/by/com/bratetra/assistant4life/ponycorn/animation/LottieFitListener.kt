/*
 * When the composition has loaded, the view's matrix is scaled so the drawable's width matches
 * size.x, moved upward by a quarter of size.y over multiplayer2, and the animation is started with
 * infinite restart looping.
 */
package by.com.bratetra.assistant4life.ponycorn.animation

import android.animation.ValueAnimator
import android.graphics.Point
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieOnCompositionLoadedListener

internal class LottieFitListener(private val view: LottieAnimationView, private val fragment: PonyLoveFragment, private val size: Point) : LottieOnCompositionLoadedListener{
    override fun onCompositionLoaded(composition: LottieComposition?) {
        val matrix = view.imageMatrix
        val drawable = view.drawable
        // The drawable's intrinsic width is the divisor; 720 wide at 360 intrinsic gives a scale
        // of 2 on both axes.
        val scale = size.x.toFloat() / drawable.intrinsicWidth.toFloat()
        matrix.setScale(scale, scale)
        val translate = - (size.y / 4).toFloat() / fragment.multiplayer2
        // postTranslate applies after the scale, so the upward shift is in view pixels and is not
        // scaled again.
        matrix.postTranslate(0f, translate)
        view.imageMatrix = matrix
        view.setRepeatCount(ValueAnimator.INFINITE)
        view.setRepeatMode(LottieDrawable.RESTART)
        view.playAnimation()
    }

}
