/*
 * Starts the promo dialog's content animations when the circular reveal ends; a cancelled reveal
 * also reaches onAnimationEnd, so it triggers them too.
 */
package by.com.bratetra.assistant4life.legacy.dialogs

import android.animation.Animator

class RevealEndListener internal constructor(private val host: RevealOnShowListener) : Animator.AnimatorListener {

    override fun onAnimationEnd(animator: Animator) {
        host.fragment.animateContentIn(host.view)
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
