/*
 * Once Lottie has loaded a composition, this listener scales the view's image matrix so the
 * drawable fills size.x, then shifts it up and starts an endless, restarting animation.
 */
package by.com.bratetra.assistant4life.ponycorn.animation

import android.animation.ValueAnimator
import android.graphics.Point
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieOnCompositionLoadedListener

internal class LottieFitCopyListener(private val view: LottieAnimationView, private val fragment: PonyLoveFragment, private val size: Point) : LottieOnCompositionLoadedListener{
    override fun onCompositionLoaded(composition: LottieComposition?) {
        val matrix = view.imageMatrix
        val drawable = view.drawable
        // Uniform scale from width alone, so height follows the aspect ratio; for example size.x
        // 1080 over intrinsic width 540 gives 2.
        val scale = size.x.toFloat() / drawable.intrinsicWidth.toFloat()
        matrix.setScale(scale, scale)
        // size.y / 4 is integer division before the float conversion: 1921 gives 480, which is
        // then divided by the fragment's multiplayer2.
        val translate = - (size.y / 4).toFloat() / fragment.multiplayer2
        matrix.postTranslate(0f, translate)
        view.imageMatrix = matrix
        view.setRepeatCount(ValueAnimator.INFINITE)
        view.setRepeatMode(LottieDrawable.RESTART)
        view.playAnimation()
    }

}
