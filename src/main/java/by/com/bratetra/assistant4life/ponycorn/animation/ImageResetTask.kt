package by.com.bratetra.assistant4life.ponycorn.animation

/**
 * Clears hostCallback's image by setting a transparent colour resource.
 */
internal class ImageResetTask(val holder: AnimationEndListener) : Runnable {
    override fun run() {
        PonyLoveFragment.getBinding(holder.fragment).hostCallback.setImageResource(android.R.color.transparent)
    }
}
