/*
 * On each focus change, switches the phone input layout's background between the focused and plain
 * drawables. It also moves the phone field's cursor to the end of its text.
 */
package by.com.bratetra.assistant4life.view.authorization

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import by.com.bratetra.assistant4life.R
import by.com.bratetra.assistant4life.ViewIds
import com.google.android.material.textfield.TextInputLayout

internal class PhoneFocusListener(private val activity: AuthorizationActivity) :
    View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {

        activity.findCachedView<TextInputLayout>(ViewIds.phoneInputLayout)
            .run {
                val background = when {
                    hasFocus -> R.drawable.edit_focused_background
                    else -> R.drawable.edit_background
                }
                setBackgroundResource(background)
            }

        activity.findCachedView<AppCompatEditText>(ViewIds.phone)
            .run {

                // setSelection(length()) puts the cursor after the last character, so five
                // characters give offset 5. No text is selected.
                setSelection(length())
            }
    }
}
