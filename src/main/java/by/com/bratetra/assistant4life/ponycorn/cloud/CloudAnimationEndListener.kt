/*
 * Loops the cloud pass: each time the AnimatorSet built by CloudLayoutListener ends, it is started
 * again, and a null set is skipped.
 */
package by.com.bratetra.assistant4life.ponycorn.cloud

internal class CloudAnimationEndListener(private val listener: CloudLayoutListener) :
    android.animation.Animator.AnimatorListener {

  override fun onAnimationRepeat(animation: android.animation.Animator) {
  }

  override fun onAnimationEnd(animation: android.animation.Animator) {
    listener.animator.animatorSet?.start()
  }

  override fun onAnimationCancel(animation: android.animation.Animator) {
  }

  override fun onAnimationStart(animation: android.animation.Animator) {
  }
}
