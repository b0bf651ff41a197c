/*
 * Hides the phone and password error indicators, then switches layouts. In password-login mode it
 * shows the recovery layout. In any other mode it shows the login layout.
 */
package by.com.bratetra.assistant4life.view.authorization

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import by.com.bratetra.assistant4life.ViewIds

internal class ResetErrorViewsCoroutine(val activity: AuthorizationActivity) {

    fun reset() {

        // INVISIBLE keeps the error views' space in the layout, so the form does not shift when
        // they are hidden.
        activity.findCachedView<ImageView>(ViewIds.phoneErrorImage).visibility = View.INVISIBLE
        activity.findCachedView<TextView>(ViewIds.phoneErrorCaption).visibility = View.INVISIBLE
        activity.findCachedView<TextView>(ViewIds.passwordErrorCaption).visibility = View.INVISIBLE
        // Then switches to the other mode's layout.
        when {
            activity.isPasswordLoginMode -> activity.showPasswordRecoveryLayout()
            else -> activity.showLoginLayout()
        }
    }
}
