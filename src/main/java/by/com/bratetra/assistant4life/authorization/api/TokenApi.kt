/*
 * Declares the refresh-token request, a form POST to oauth/token.
 */
package by.com.bratetra.assistant4life.authorization.api

import by.com.bratetra.assistant4life.data.retrofit.entity.account.TokenEntity

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit builds the implementation; each Field becomes one form-encoded pair, and the returned
 * Call sends nothing until it is executed or enqueued.
 */
interface TokenApi {

    /**
     * The refresh-token grant of oauth/token; the form matches AuthApi.requestToken.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    fun refreshToken(
        @Field("Authorization-id") userId: String,
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String
    ): Call<TokenEntity>
}
