/*
 * Contract that turns a token into a Retrofit call yielding a token entity.
 */
package by.com.bratetra.assistant4life.data

import by.com.bratetra.assistant4life.data.retrofit.entity.account.TokenEntity
import by.com.bratetra.assistant4life.domain.model.account.Token
import retrofit2.Call

interface TokenService {
    fun requestToken(token: Token): Call<TokenEntity>
}
