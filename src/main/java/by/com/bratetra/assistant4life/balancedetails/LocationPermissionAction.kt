/*
 * The adapter's payment callback, which asks the fragment to request location and phone
 * permissions.
 */
package by.com.bratetra.assistant4life.balancedetails

internal class LocationPermissionAction(
    private val owner: BalanceDetailsAdapterFactory
) : () -> Unit {
    override operator fun invoke() = BalanceDetailsFragment.onLocationClick(owner.owner)
}
