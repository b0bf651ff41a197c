/*
 * Passes an entry choice from the drawer to onAccountAdded with its position and tag, when
 * callbacks exist, then closes the drawer around the anchor view.
 */
package by.com.bratetra.assistant4life.legacy.fragments

class DrawerTagSelector(private val fragment: DrawerFragment):DrawerFragment.AccountActionListener {

    override fun onEntryChosen(position: Int, tag: String) {
        val callbacks = DrawerFragment.getCallbacks(fragment)
        if (callbacks != null) {
            callbacks.onAccountAdded(position, tag)
        }

        val drawerLayout = DrawerFragment.getDrawerLayout(fragment)
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(DrawerFragment.getAnchorView(fragment)!!)
        }
    }

}
