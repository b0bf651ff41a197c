package by.com.bratetra.assistant4life.domain.model.error

/**
 * Error body of a failed server call.
 */
interface NetworkError {
    val error: String?
    val description: String?
}
