/*
 * Passes taps and selections in the drawer's account list to the DrawerFragment callbacks, when
 * they are set, and then closes the drawer around the anchor view.
 */
package by.com.bratetra.assistant4life.legacy.fragments

import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication
import by.com.bratetra.assistant4life.legacy.api.AccountListener
import by.com.bratetra.assistant4life.legacy.models.authorization.AccountData

class DrawerAccountListener(private val fragment: DrawerFragment) : AccountListener {

    /**
     * Looks up the tapped account in the application-wide list and passes its name to
     * setActiveTag; with no callbacks, the tap only closes the drawer.
     */
    override fun onTapView(position: Int) {
        val callbacks = DrawerFragment.getCallbacks(fragment)
        if (callbacks != null) {
            val app = Assistant4LifeApplication.getInstance()
            // position indexes the drawer's list, which holds every account.
            val name = app.getAccountDataList()[position].getName()
            callbacks.setActiveTag(name)
        }

        val drawerLayout = DrawerFragment.getDrawerLayout(fragment)
        if (drawerLayout != null) {
            // The anchor view must be non-null whenever a drawer layout exists, or the !! throws.
            drawerLayout.closeDrawer(DrawerFragment.getAnchorView(fragment)!!)
        }
    }

    override fun onAccountSelected(accountData: AccountData) {
        val callbacks = DrawerFragment.getCallbacks(fragment)
        if (callbacks != null) {
            callbacks.onAccountChosen(accountData)
        }

        val drawerLayout = DrawerFragment.getDrawerLayout(fragment)
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(DrawerFragment.getAnchorView(fragment)!!)
        }
    }
}
