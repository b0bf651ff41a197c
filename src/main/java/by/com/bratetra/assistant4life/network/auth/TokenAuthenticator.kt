package by.com.bratetra.assistant4life.network.auth

import android.content.Context
import by.com.bratetra.assistant4life.account.model.AccountImpl
import by.com.bratetra.assistant4life.data.AccountRepository
import by.com.bratetra.assistant4life.data.TokenService
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 by refreshing the stored account's token and repeating the request with it. A
 * request refused again, or a refused refresh, gives up (null).
 */
class TokenAuthenticator(
    private val accountRepository: AccountRepository,
    private val context: Context,
    private val tokenService: TokenService
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.priorResponse() != null) return null
        val account = accountRepository.getAccount() ?: return null
        val token = tokenService.requestToken(account.token).execute().body() ?: return null
        accountRepository.setActiveAccount(AccountImpl(token, account.credentials))
        return response.request().newBuilder()
            .header("Authorization", "Bearer ${token.accessToken}")
            .build()
    }
}
