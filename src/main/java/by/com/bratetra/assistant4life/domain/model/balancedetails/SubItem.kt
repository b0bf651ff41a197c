package by.com.bratetra.assistant4life.domain.model.balancedetails

/**
 * One bundle of a service: what is left (description) and until when (endDate).
 */
interface SubItem : BalanceDetail {
    val title: String
    val description: String
    val category: Category
    val code: String
    val endDate: String
}
