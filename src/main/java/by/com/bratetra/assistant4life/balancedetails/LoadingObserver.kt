/*
 * Copies each posted loading flag onto the fragment's progress indicator.
 */
package by.com.bratetra.assistant4life.balancedetails

import androidx.lifecycle.Observer

internal class LoadingObserver(private val fragment: BalanceDetailsFragment) : Observer<Boolean> {
    override fun onChanged(loading: Boolean?) = fragment.setProgress(loading!!)
}
