package by.com.bratetra.assistant4life.domain.model.balancedetails

/**
 * The subscriber's phone number, in display form.
 */
interface Msisdn : BalanceDetail {
    val msisdn: String
}
