/*
 * Callback for phone text changes. invoke delegates to phoneChanged, which reads the current value
 * from phoneMaskManager.a() rather than from its argument. It hides the phone error views once
 * that value differs from "+375". It then decides whether focus moves on to the password field.
 */
package by.com.bratetra.assistant4life.view.authorization

import android.util.Patterns
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import by.com.bratetra.assistant4life.ViewIds
import b.c.a.a.b_2

internal class PhoneTextChangedLambda(private val activity: AuthorizationActivity, private val phoneMaskManager: b_2) : (String) -> Unit {

    override fun invoke(it: String) {
        phoneChanged(it)
    }

    fun phoneChanged(it: String) {

        if (activity.findCachedView<ImageView>(ViewIds.phoneErrorImage).visibility == View.VISIBLE) {
            // This check runs only while the error image is visible. Both the error image and the
            // caption stay shown as long as a() equals exactly "+375".
            if (phoneMaskManager.a() != "+375") {
                activity.findCachedView<TextView>(ViewIds.phoneErrorCaption).visibility = View.INVISIBLE
                activity.findCachedView<ImageView>(ViewIds.phoneErrorImage).visibility = View.INVISIBLE
            }
        }

        val phone = phoneMaskManager.a()
        // Focus moves to the password field only when a() has at least 13 characters, matches
        // Patterns.PHONE and isPasswordLoginMode is set.
        if (phone.length >= 13
            && Patterns.PHONE.matcher(
                phone
            ).matches()
            && activity.isPasswordLoginMode
        ) {
            activity.findCachedView<AppCompatEditText>(ViewIds.password).requestFocus()
        }
    }
}
