/*
 * Rebuilds every outgoing request with a new builder. Fixed client headers are set first, and an
 * Authorization header is added when the repository returns an account. The rebuilt request then
 * continues down the chain.
 */
package by.com.bratetra.assistant4life.auth

import by.com.bratetra.assistant4life.legacy.ApiClient
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Adds client headers and, when an account is stored, its bearer token to each request.
 */
internal class AuthHeaderInterceptor(
    private val accountAuth: AccountAuthProvider
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // header() replaces any value already set for that name, so these values override whatever
        // the caller supplied.
        builder.header("User-Agent", ApiClient.getUserAgent())
        builder.header("Content-Type", "application/json")

        // The account is read on every request, so a change in the stored account applies from the
        // next call. With no account, the request is sent without Authorization.
        val account = AccountAuthProvider.getAccountRepository(accountAuth).getAccount()
        account?.let {
            builder.header("Authorization", "Bearer ${account.token.accessToken}")
        }

        builder.method(request.method(), request.body())
        val authRequest = builder.build()
        return chain.proceed(authRequest)
    }


}
