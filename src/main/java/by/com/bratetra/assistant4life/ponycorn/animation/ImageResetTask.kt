/*
 * Runnable that clears the UFO image in the holder's fragment by setting a transparent color
 * resource.
 */
package by.com.bratetra.assistant4life.ponycorn.animation

internal class ImageResetTask(val holder: AnimationEndListener) : Runnable {
    override fun run() {
        holder.fragment.binding.imageUfo.setImageResource(android.R.color.transparent)
    }
}
