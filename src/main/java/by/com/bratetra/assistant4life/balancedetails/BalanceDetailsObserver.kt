/*
 * Feeds each list the view model posts into the fragment's adapter, replacing all rows; the !!
 * relies on non-null posts.
 */
package by.com.bratetra.assistant4life.balancedetails

import androidx.lifecycle.Observer

import by.com.bratetra.assistant4life.domain.model.balancedetails.BalanceDetail

internal class BalanceDetailsObserver(private val owner: BalanceDetailsFragment) :
    Observer<List<BalanceDetail>> {
    override fun onChanged(t: List<BalanceDetail>?) =
        BalanceDetailsFragment.getAdapterFor(owner).updateItems(t!!)
}
