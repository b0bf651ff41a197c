package by.com.bratetra.assistant4life.domain.model.balancedetails

/**
 * Marks a row of the balance details list.
 */
interface BalanceDetail
