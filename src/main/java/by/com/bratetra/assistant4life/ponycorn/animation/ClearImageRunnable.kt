/*
 * Blanks the holder fragment's imageUfo by setting a transparent colour resource.
 */
package by.com.bratetra.assistant4life.ponycorn.animation

internal class ClearImageRunnable(private val holder: WinAnimationListener) : Runnable{
    override fun run() {
        holder.fragment.binding.imageUfo.setImageResource(android.R.color.transparent)
    }
}
