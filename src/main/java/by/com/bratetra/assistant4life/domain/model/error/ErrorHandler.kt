package by.com.bratetra.assistant4life.domain.model.error

/**
 * Turns throwables into [ErrorEvent]s and hands them to the registered listeners.
 */
interface ErrorHandler {
    fun handleError(throwable: Throwable)
    fun addListener(errorListener: ErrorEventListener)
    fun removeListener(errorListener: ErrorEventListener)

    interface ErrorEventListener {
        fun onErrorEvent(event: ErrorEvent)
    }
}
