/*
 * Subscribes a RogObserver to the view model's rog, bound to the fragment's view lifecycle owner.
 */
package by.com.bratetra.assistant4life.ponycorn.animation

internal class ObserveRogRunnable(val fragment: PonyLoveFragment) : Runnable {

  override fun run() {
    fragment.viewModel.getRog().observe(fragment.viewLifecycleOwner, RogObserver(this))
  }
}
