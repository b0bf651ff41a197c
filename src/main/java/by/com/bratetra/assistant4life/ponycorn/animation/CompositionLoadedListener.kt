/*
 * Runs once the Lottie composition is ready. It scales the animation view to the screen width,
 * starts the animation looping, and shows the end text layout filled from the rog. Empty rog texts
 * fall back to fixed strings. A tap on the layout goes to OpenDrawerClickListener, which reads
 * this listener's fragment and rog.
 */
package by.com.bratetra.assistant4life.ponycorn.animation

import android.graphics.Point
import android.text.Html
import android.view.View

import by.com.bratetra.assistant4life.ponycorn.models.PonyRog

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener

internal class CompositionLoadedListener(
    val fragment: PonyLoveFragment,
    private val screenSize: Point,
    val rog: PonyRog
) : LottieOnCompositionLoadedListener {

  override fun onCompositionLoaded(composition: LottieComposition?) {
    fragment.binding.lottieAnimationView.imageMatrix.let {
      // The scale fits the drawable width to the screen width; for example, a 1080 px screen over
      // a 540 px drawable gives 2.0 on both axes.
      val scale = screenSize.x.toFloat() / fragment.binding.lottieAnimationView.drawable.intrinsicWidth
      it.setScale(scale, scale)
      it.postTranslate(0f, 0f)
      fragment.binding.lottieAnimationView.imageMatrix = it
      fragment.binding.lottieAnimationView.playAnimation()
      fragment.binding.lottieAnimationView.loop(true)
      fragment.binding.endTextLayout.run {
        visibility = View.VISIBLE
        fragment.binding.mainTextEnd.text = if (rog.mainText.isNotEmpty()) {
          rog.mainText
        } else {
          "Акция завершена"
        }
        fragment.binding.additionalTextEnd.text = if (rog.addText.isNotEmpty()) {
          // addText is parsed as HTML, so any markup in it is rendered rather than shown as text.
          Html.fromHtml(rog.addText)
        } else {
          "Период проведения акции закончился, следите за новостями, это еще не все :)"
        }
      }
      fragment.binding.endTextLayout.setOnClickListener(OpenDrawerClickListener(this))
    }

  }
}
