/*
 * Callback given to the connected services row; invoking it forwards to onConnectedServicesClick,
 * which opens the active services screen.
 */
package by.com.bratetra.assistant4life.balancedetails

internal class ConnectedServicesClickAction(
    private val onSubItemClick: (String, String) -> Unit,
    private val onPaymentClick: () -> Unit,
    private val onConnectedServicesClick: () -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        onConnectedServicesClick()
    }
}
