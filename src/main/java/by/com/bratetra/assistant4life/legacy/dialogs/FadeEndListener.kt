/*
 * Waits for the fade-in of the promo dialog to end, then starts the content entrance animations
 * through the host's fragment and view.
 */
package by.com.bratetra.assistant4life.legacy.dialogs

import android.view.animation.Animation

class FadeEndListener internal constructor(private val host: RevealOnShowListener) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        host.fragment.animateContentIn(host.view)

    }

    override fun onAnimationRepeat(animation: Animation) {}
}
