/*
 * Handles taps on the end text layout: while the fragment is added, it starts LifeDrawerActivity
 * with the rog's addText as the draw command and finishes the host activity.
 */
package by.com.bratetra.assistant4life.ponycorn.animation

import android.view.View

import by.com.bratetra.assistant4life.legacy.activities.LifeDrawerActivity

import org.jetbrains.anko.intentFor

internal class OpenDrawerClickListener(private val listener: CompositionLoadedListener) :
    View.OnClickListener {

  override fun onClick(view: View?) {
    if (listener.fragment.isAdded) {
      listener.fragment.activity!!.let {
        val intent =
            listener.fragment.activity!!.intentFor<LifeDrawerActivity>().apply {
              // Passes the raw addText string, not the HTML-rendered text shown on screen.
              putExtra(LifeDrawerActivity.DRAW_COMMAND, listener.rog.addText)
            }
        it.startActivity(intent)
        listener.fragment.activity!!.finish()
      }
    }
  }
}
