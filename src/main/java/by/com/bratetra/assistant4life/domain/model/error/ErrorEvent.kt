package by.com.bratetra.assistant4life.domain.model.error

/**
 * An error as shown to the user.
 */
interface ErrorEvent {
    val type: ErrorType
    val message: String

    enum class ErrorType {
        IMSI,
        NETWORK,
        UNKNOWN
    }
}
