/*
 * Wraps a Context so callers resolve string resources by id without holding a Context.
 */
package by.com.bratetra.assistant4life.resources

import android.content.Context

import androidx.annotation.StringRes

class ResourceManager(private val context: Context) {
    fun getString(@StringRes id: Int): String {
        return context.getString(id)
    }
}
