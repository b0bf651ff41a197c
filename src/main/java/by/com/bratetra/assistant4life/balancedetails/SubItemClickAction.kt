/*
 * Forwards a tapped item's code and title to the fragment, which then opens that service's
 * details.
 */
package by.com.bratetra.assistant4life.balancedetails

internal class SubItemClickAction(
    private val owner: BalanceDetailsAdapterFactory
) : (String, String) -> Unit {
    override operator fun invoke(code: String, title: String) =
        BalanceDetailsFragment.openServiceDetailsFor(owner.owner, code, title)
}
