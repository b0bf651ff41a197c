package by.com.bratetra.assistant4life.ponycorn.animation

import android.view.ViewTreeObserver

/**
 * Calls scheduleDelayedExit() once, on the first global layout. The listener must be registered on
 * ccLayout's tree, since it removes itself there.
 */
class LayoutReadyListener(private val fragment: PonyLoveFragment) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        fragment.scheduleDelayedExit()
        fragment.binding.ccLayout.also { view ->
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
