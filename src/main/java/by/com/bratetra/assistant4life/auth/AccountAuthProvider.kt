/*
 * Creates OkHttp interceptors bound to this provider, which expose its private account repository
 * through the companion accessor.
 */
package by.com.bratetra.assistant4life.auth

import by.com.bratetra.assistant4life.data.AccountRepository
import okhttp3.Interceptor

class AccountAuthProvider(
    private val accountRepository: AccountRepository
) {
    companion object {
        // Gives AuthHeaderInterceptor access to the private repository.
        fun getAccountRepository(provider: AccountAuthProvider) =
            provider.accountRepository
    }

    fun createAuthInterceptor(): Interceptor {
        // Each call returns a new interceptor, and every one of them reads accounts through this
        // provider.
        return AuthHeaderInterceptor(this)
    }
}
