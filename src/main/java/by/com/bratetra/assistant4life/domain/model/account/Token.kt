package by.com.bratetra.assistant4life.domain.model.account

/**
 * OAuth token pair; expiresIn is in seconds.
 */
interface Token {
    val accessToken: String?
    val refreshToken: String?
    val expiresIn: Long
}
