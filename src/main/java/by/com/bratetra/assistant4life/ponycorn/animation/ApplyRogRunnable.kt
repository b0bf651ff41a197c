/*
 * Runnable posted by RogObserver that passes the observed rog to the fragment's applyRogState.
 */
package by.com.bratetra.assistant4life.ponycorn.animation

import by.com.bratetra.assistant4life.ponycorn.models.PonyRog

internal class ApplyRogRunnable(private val observer: RogObserver, private val rog: PonyRog?) :
    Runnable {

  override fun run() {
    observer.starter.fragment.applyRogState(rog!!)
  }
}
