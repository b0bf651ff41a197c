/*
 * Builds, without sending, the refresh-token request for a stored token.
 */
package by.com.bratetra.assistant4life.authorization.api

import by.com.bratetra.assistant4life.data.TokenService
import by.com.bratetra.assistant4life.data.retrofit.entity.account.TokenEntity
import by.com.bratetra.assistant4life.domain.model.account.Token
import retrofit2.Call

/**
 * Trades the refresh token of [token] for a new pair.
 */
class TokenRefreshRepository(private val tokenApi: TokenApi, private val deviceId: String) : TokenService {

    /**
     * A null refresh token goes out as an empty string, so a request is still built; the caller
     * executes the returned Call.
     */
    override fun requestToken(token: Token): Call<TokenEntity> = tokenApi.refreshToken(
        deviceId,
        token.refreshToken.orEmpty(),
        "refresh_token",
        ServerRepository.CLIENT_ID,
        ServerRepository.CLIENT_SECRET
    )
}
