package by.com.bratetra.assistant4life.domain.model.error

/**
 * The subscriber could not be identified from the mobile network; cause tells why.
 */
class ImsiException(override val cause: Throwable) : Exception(cause)
