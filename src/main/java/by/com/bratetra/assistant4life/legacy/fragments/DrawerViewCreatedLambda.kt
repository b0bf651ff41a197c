/*
 * run reports position 1 to onPositionSelected when callbacks are set, and closes the drawer if a
 * drawer layout exists; in that case the anchor view must be non-null.
 */
package by.com.bratetra.assistant4life.legacy.fragments

internal class DrawerViewCreatedLambda(private val fragment: DrawerFragment) {

    fun run() {
        val callbacks = DrawerFragment.getCallbacks(fragment)
        if (callbacks != null) {
            callbacks.onPositionSelected(1)
        }
        val drawerLayout = DrawerFragment.getDrawerLayout(fragment)
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(DrawerFragment.getAnchorView(fragment)!!)
        }
    }
}
