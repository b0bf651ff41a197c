/*
 * On each focus change, reads phoneInputWatcher.b(). When it returns 0, the phone input layout is
 * clicked instead. Otherwise the password input layout's background follows focus, switching
 * between the focused and plain drawables.
 */
package by.com.bratetra.assistant4life.view.authorization

import android.view.View
import by.com.bratetra.assistant4life.R
import by.com.bratetra.assistant4life.ViewIds
import com.google.android.material.textfield.TextInputLayout

internal class PasswordFocusListener(private val activity: AuthorizationActivity) :
    View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {

        // Only the value 0 is handled specially. Every other result, including negative ones,
        // takes the background branch.
        when (activity.phoneInputWatcher.b()) {
            0 -> {

                activity.findCachedView<TextInputLayout>(ViewIds.phoneInputLayout).performClick()
            }
            else -> activity.findCachedView<TextInputLayout>(ViewIds.passwordInputLayout)
                .run {

                    val background = when {
                        hasFocus -> R.drawable.edit_focused_background
                        else -> R.drawable.edit_background
                    }
                    setBackgroundResource(background)
                }
        }
    }
}
