package by.com.bratetra.assistant4life.domain.model.balancedetails

/**
 * A connected service that carries bundles (its sub items).
 */
interface Item : BalanceDetail {
    val title: String
    val endTime: String?
    val status: String
}
