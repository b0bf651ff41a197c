/*
 * Runnable that, when run, calls observeRogState on the given fragment.
 */
package by.com.bratetra.assistant4life.ponycorn.animation

internal class ActionRunnable(private val fragment: PonyLoveFragment) : Runnable {
    override fun run() {
        fragment.observeRogState()
    }
}
