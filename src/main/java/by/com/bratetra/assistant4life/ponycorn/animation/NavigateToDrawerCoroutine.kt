/*
 * Opens LifeDrawerActivity with the fixed draw command "GRACE" and finishes the host activity; it
 * does nothing once the fragment is no longer added.
 */
package by.com.bratetra.assistant4life.ponycorn.animation

import by.com.bratetra.assistant4life.legacy.activities.LifeDrawerActivity

import org.jetbrains.anko.intentFor

internal fun navigateToDrawer(fragment: PonyLoveFragment) {
  if (fragment.isAdded) {
    fragment.activity!!.let {
      val intent =
        fragment.activity!!.intentFor<LifeDrawerActivity>().apply {
          putExtra(LifeDrawerActivity.DRAW_COMMAND, "GRACE")
        }
      it.startActivity(intent)
      fragment.activity!!.finish()
    }
  }
}
