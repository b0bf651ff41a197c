package by.com.bratetra.assistant4life.domain.model.account

/**
 * A signed-in subscriber: the token the server issued for the credentials.
 */
interface Account {
    val token: Token
    val credentials: Credentials
}
