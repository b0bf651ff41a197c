package by.com.bratetra.assistant4life.domain.model.account

/**
 * Outcome of a password reset request; message explains a refusal.
 */
interface ResetCredentials {
    val result: Boolean
    val message: String?
}
