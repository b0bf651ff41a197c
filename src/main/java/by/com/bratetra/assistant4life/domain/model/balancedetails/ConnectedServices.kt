package by.com.bratetra.assistant4life.domain.model.balancedetails

/**
 * The connected services row at the end of the balance details.
 */
interface ConnectedServices : BalanceDetail
