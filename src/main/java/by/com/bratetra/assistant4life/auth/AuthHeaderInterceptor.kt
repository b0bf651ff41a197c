package by.com.bratetra.assistant4life.auth

import by.com.bratetra.assistant4life.legacy.ApiClient
import f.B
import f.O
import java.io.IOException

/**
 * Adds client headers and, when an account is stored, its bearer token to each request.
 */
internal class AuthHeaderInterceptor(
    private val accountAuth: AccountAuthProvider
) : B {

    @Throws(IOException::class)
    override fun a(chain: B.a_2): O {
        val request = chain.request()
        val builder = request.f()
        builder.a("User-Agent", ApiClient.getUserAgent())
        // Content-Type is set to JSON on every request, whatever the body.
        builder.a("Content-Type", "application/json")

        // Read on every request, not cached here; with no stored account no Authorization header
        // is added.
        val account = AccountAuthProvider.getAccountRepository(accountAuth).getAccount()
        account?.let {
            builder.a("Authorization", "Bearer ${account.token.accessToken}")
        }

        builder.a( request.e(), request.a())
        val authRequest = builder.a()
        return chain.a(authRequest)
    }


}
