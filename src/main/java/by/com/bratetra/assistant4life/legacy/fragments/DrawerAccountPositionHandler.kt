/*
 * Answers a count callback by starting a drag in the DrawerFragment's account list, using the
 * received count as the item position.
 */
package by.com.bratetra.assistant4life.legacy.fragments

import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView

import by.com.bratetra.assistant4life.ViewIds
import by.com.bratetra.assistant4life.legacy.api.CountCallback

internal class DrawerAccountPositionHandler(private val fragment: DrawerFragment) : CountCallback {

    override fun onCount(count: Int) {
        fragment.view!!.findViewById<DynamicListView>(ViewIds.list_accounts).startDragging(count)
    }
}
