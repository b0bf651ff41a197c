/*
 * Handles each rog emission. It starts the looping cloud asset on exampleView, clears the loading
 * flag, stops the start-phase animations, and posts ApplyRogRunnable after 100 ms to apply the
 * rog.
 */
package by.com.bratetra.assistant4life.ponycorn.animation

import androidx.lifecycle.Observer

import by.com.bratetra.assistant4life.ponycorn.models.PonyRog

import com.airbnb.lottie.LottieDrawable

internal class RogObserver(val starter: ObserveRogRunnable) : Observer<PonyRog> {

  override fun onChanged(rog: PonyRog?) {
    starter.fragment.binding.exampleView.run {
      setAnimation("cloud_3.json")
      repeatCount = LottieDrawable.INFINITE
      repeatMode = LottieDrawable.RESTART
      playAnimation()
    }
    starter.fragment.binding.setIsLoading(false)
    // The three start animations are cancelled and their listeners removed only if lottieStart is
    // still running; otherwise they are left untouched.
    if (starter.fragment.binding.lottieStart.isAnimating) {
      starter.fragment.binding.run {
        lottieStart.cancelAnimation()
        lottieStart.removeAllAnimatorListeners()
        lottieLines.cancelAnimation()
        lottieLines.removeAllAnimatorListeners()
        lottieCloud.cancelAnimation()
        lottieCloud.removeAllAnimatorListeners()
      }
    }
    starter.fragment.handler.postDelayed(ApplyRogRunnable(this, rog), 100)
  }

}
