package by.com.bratetra.assistant4life.domain.model.account

/**
 * Phone number and password a subscriber logs in with.
 */
interface Credentials {
    val msisdn: String
    val password: String
}
