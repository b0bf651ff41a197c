/*
 * Adds an isGone data-binding attribute: true hides the view with GONE, false makes it visible.
 */
package by.com.bratetra.assistant4life.ponycorn.a

import android.view.View
import androidx.databinding.BindingAdapter

internal object BindingAdapters {
    @JvmStatic
    @BindingAdapter("isGone")
    fun setGone(view: View, isGone: Boolean) {
        view.visibility = if (isGone) View.GONE else View.VISIBLE
    }
}
