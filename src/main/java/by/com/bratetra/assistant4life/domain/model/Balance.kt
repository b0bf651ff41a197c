package by.com.bratetra.assistant4life.domain.model

/**
 * One remaining bundle: its title and the amount left.
 */
interface Balance {
    val title: String
    val value: String
}
