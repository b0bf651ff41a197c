package by.com.bratetra.assistant4life.domain.model.error

/**
 * An authorization refusal; the server describes it as "TYPE;text".
 */
interface AuthorizationErrorEvent : ErrorEvent {
    val authorizationError: String
    val authorizationErrorType: ErrorType
    val authorizationErrorText: String

    /**
     * COMMON is any refusal without a type; the others are the server's type names.
     */
    enum class ErrorType {
        COMMON,
        MSISDN_IS_INVALID,
        MSISDN_IS_NOT_IN_ACTIVE_STATE,
        IS_NOT_INDIVIDUAL_PREPAID
    }
}
