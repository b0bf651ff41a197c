/*
 * Posts an ImageResetTask on the fragment's handler 100 ms after a view animation ends, but only
 * while the fragment is still added.
 */
package by.com.bratetra.assistant4life.ponycorn.animation

import android.view.animation.Animation

internal class AnimationEndListener(val fragment: PonyLoveFragment) :
    Animation.AnimationListener {

  override fun onAnimationRepeat(animation: Animation?) {
  }

  override fun onAnimationEnd(animation: Animation?) {
    if (fragment.isAdded) fragment.handler.postDelayed(
        ImageResetTask(this), 100)
  }

  override fun onAnimationStart(animation: Animation?) {
  }
}
