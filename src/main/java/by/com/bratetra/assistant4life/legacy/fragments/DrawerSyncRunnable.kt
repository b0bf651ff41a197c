/*
 * Runs the given toggle's syncState when posted, aligning its indicator with the drawer.
 */
package by.com.bratetra.assistant4life.legacy.fragments

import androidx.appcompat.app.ActionBarDrawerToggle

internal class DrawerSyncRunnable(
    private val toggle: ActionBarDrawerToggle
) : Runnable {
    override fun run() {
        toggle.syncState()
    }
}
