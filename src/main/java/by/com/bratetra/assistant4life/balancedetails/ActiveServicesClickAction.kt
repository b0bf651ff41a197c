/*
 * Turns the fragment's connected-services click into a no-argument callback for the adapter.
 */
package by.com.bratetra.assistant4life.balancedetails

internal class ActiveServicesClickAction(
    private val owner: BalanceDetailsAdapterFactory
) : () -> Unit {
    override operator fun invoke() = BalanceDetailsFragment.onConnectedServicesClick(owner.owner)
}
