/*
 * Builds the two drifting clouds once the container has been laid out. Each cloud is an ImageView
 * with a frame animation, placed off-screen to the left with its own scale, offset and alpha, and
 * stored on the ShakeCloudAnimator. An AnimatorSet moves the first cloud across the screen and
 * then the second, and CloudAnimationEndListener restarts it each time it ends. After that the
 * accelerometer is switched on and this listener unregisters itself.
 */
package by.com.bratetra.assistant4life.ponycorn.cloud

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Point
import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView

import by.com.bratetra.assistant4life.R

import org.jetbrains.anko.windowManager

internal class CloudLayoutListener(val animator: ShakeCloudAnimator) :
    ViewTreeObserver.OnGlobalLayoutListener {


  @SuppressLint("ObjectAnimatorBinding")
  override fun onGlobalLayout() {
    animator.firstCloud = ImageView(animator.context)
    animator.container.addView(animator.firstCloud,
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
    animator.firstCloud?.setImageResource(R.drawable.anim_middle_cloud)
    val scaleFactor = animator.context.resources.displayMetrics.density * 0.8f
    val point = Point()
    animator.context.windowManager.defaultDisplay.getSize(point)
    val screenWidth = point.x.toFloat()
    val imageWidth = animator.width
    // With density 2.0 (scaleFactor 1.6), imageWidth 162.5 and a 1080 px screen, startX = -162.5 *
    // 2.6 = -422.5 and endX = 0.6 * 162.5 + 1080 = 1177.5, so the cloud starts and ends past the
    // screen edges.
    val startX = -imageWidth * (scaleFactor + 1)
    val endX = (scaleFactor - 1) * imageWidth + screenWidth
    animator.firstCloud?.run {
      scaleX = scaleFactor
      scaleY = scaleFactor
      translationX = startX
      // With scaleFactor 1.6, the first cloud is raised by 51.2 px and the second is lowered by
      // the same amount.
      translationY = -scaleFactor * 32
    }
    (animator.firstCloud?.drawable as AnimationDrawable).start()

    animator.secondCloud = ImageView(animator.context)
    animator.secondContainer.addView(animator.secondCloud,
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
    animator.secondCloud?.setImageResource(R.drawable.anim_middle_cloud)
    animator.secondCloud?.run {
      val secondScaleFactor = scaleFactor * 1.3f
      scaleX = secondScaleFactor
      scaleY = scaleFactor
      translationX = -imageWidth * (secondScaleFactor + 1)
      translationY = scaleFactor * 32
      alpha = 0.7f
    }

    (animator.secondCloud?.drawable as AnimationDrawable).start()

    val startSpeed = 1000L
    val moveSpeed = 5000L
    val startAnimation = ObjectAnimator.ofFloat(animator.firstCloud, "translationX", startX, endX)
    startAnimation.duration = moveSpeed
    // The first cloud waits 1000 ms at startX and then moves for 5000 ms; the second cloud follows
    // for 5000 ms with no delay.
    startAnimation.startDelay = startSpeed
    val endAnimation = ObjectAnimator.ofFloat(animator.secondCloud, "translationX",
        -imageWidth * (scaleFactor * 1.3f + 1),
        screenWidth + imageWidth * (scaleFactor * 1.3f - 1))
    endAnimation.duration = moveSpeed

    animator.animatorSet = AnimatorSet()
    animator.animatorSet?.playSequentially(startAnimation, endAnimation)
    animator.animatorSet?.addListener(CloudAnimationEndListener(this))
    animator.animatorSet?.start()
    animator.startListening()
    // Removing the listener stops later layout passes from adding more clouds and animator sets.
    animator.container.viewTreeObserver.removeOnGlobalLayoutListener(this)

  }

}
