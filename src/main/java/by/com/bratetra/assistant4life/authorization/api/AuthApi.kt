/*
 * Declares Retrofit calls for account access: credential reset and OAuth token requests as form
 * posts, plus a GET to any address. Each returns a Call that sends nothing until it is executed or
 * enqueued.
 */
package by.com.bratetra.assistant4life.authorization.api

import by.com.bratetra.assistant4life.data.retrofit.entity.account.ResetEntity
import by.com.bratetra.assistant4life.data.retrofit.entity.account.TokenEntity

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface AuthApi {

    @FormUrlEncoded
    @POST("api/v1/user/reset_cr")
    fun resetPassword(@Field("user") number: String): Call<ResetEntity>

    @FormUrlEncoded
    @POST("oauth/token")
    fun requestToken(
        @Field("Authorization-id") userId: String,
        @Field("username") login: String,
        @Field("password") password: String,
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String
    ): Call<TokenEntity>

    @GET
    fun fetchUrl(@Url url: String): Call<ResponseBody>
}
