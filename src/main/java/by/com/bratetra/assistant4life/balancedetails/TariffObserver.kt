/*
 * Opens the tariff screen once the tariff arrives, using its name rather than the tapped title as
 * fragment tag and back stack name; a null tariff opens nothing.
 */
package by.com.bratetra.assistant4life.balancedetails

import androidx.lifecycle.Observer

import by.com.bratetra.assistant4life.domain.model.Tariff
import by.com.bratetra.assistant4life.legacy.fragments.ServiceDetailsFragment

internal class TariffObserver(
    private val holder: TariffAvailabilityObserver
) : Observer<Tariff?> {

    override fun onChanged(t: Tariff?) {
        t?.let {
            BalanceDetailsFragment.replaceFragmentFor(
                holder.fragment, ServiceDetailsFragment.openTariffScreen(holder.code, it), it.name
            )
        }
    }
}
