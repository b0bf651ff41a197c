/*
 * When the win animation ends, clears imageUfo's drawable 100 ms later through the fragment's
 * handler, but only if the fragment is added when the animation ends.
 */
package by.com.bratetra.assistant4life.ponycorn.animation

import android.view.animation.Animation

class WinAnimationListener(internal val fragment: PonyLoveFragment) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        if (fragment.isAdded) {
            val clear = Runnable { fragment.binding.imageUfo.setImageDrawable(null) }
            fragment.handler.postDelayed(clear, 100)
        }
    }
}
