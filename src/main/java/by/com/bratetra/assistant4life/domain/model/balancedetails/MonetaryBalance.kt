package by.com.bratetra.assistant4life.domain.model.balancedetails

/**
 * A money account of the subscriber.
 */
interface MonetaryBalance : BalanceDetail {
    var icon: String
    val name: String
    val value: String
}
