/*
 * Animator listener that, when an animation on the authorization screen ends, shows the
 * progressFrame view or removes it depending on showProgress.
 */
package by.com.bratetra.assistant4life.view.authorization

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.FrameLayout
import by.com.bratetra.assistant4life.R

class ProgressVisibilityListener(
    private val activity: AuthorizationActivity,
    private val showProgress: Boolean
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val progressFrame = activity.findViewById<FrameLayout>(R.id.progressFrame)
        // GONE rather than INVISIBLE also takes the hidden frame out of the layout.
        progressFrame.visibility = if (showProgress) View.VISIBLE else View.GONE
    }
}
