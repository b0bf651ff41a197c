/*
 * Routes a tapped service by the availability result. A tariff loads its full record, and
 * TariffObserver reads fragment and code back from this object. Anything else opens service
 * details at once, tagged with the tapped title.
 */
package by.com.bratetra.assistant4life.balancedetails

import androidx.lifecycle.Observer

import by.com.bratetra.assistant4life.legacy.fragments.ServiceDetailsFragment

internal class TariffAvailabilityObserver(
    internal val fragment: BalanceDetailsFragment,
    internal val code: String,
    private val title: String
) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        if (t!!) {
            fragment.viewModel.getTariff(code).observe(fragment, TariffObserver(this))
        } else {
            BalanceDetailsFragment.replaceFragmentFor(
                fragment, ServiceDetailsFragment.newInstanceForCode(code, ""), title
            )
        }
    }
}
