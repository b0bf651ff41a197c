/*
 * Builds the fragment's list adapter and wires three callbacks into it, each reaching back to the
 * fragment through this factory's owner.
 */
package by.com.bratetra.assistant4life.balancedetails

internal class BalanceDetailsAdapterFactory(
    internal val owner: BalanceDetailsFragment
) : () -> BalanceDetailsFragment.BalanceDetailsAdapter {

    override operator fun invoke() = owner.BalanceDetailsAdapter(
        LocationPermissionAction(this),
        ActiveServicesClickAction(this),
        SubItemClickAction(this)
    )

}
