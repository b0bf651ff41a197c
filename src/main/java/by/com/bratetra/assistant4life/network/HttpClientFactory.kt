package by.com.bratetra.assistant4life.network

import by.com.bratetra.assistant4life.configureTrust
import by.com.bratetra.assistant4life.network.auth.TokenAuthenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * The client of the app's APIs: headers and bearer token on every request, a token refresh on 401.
 */
class HttpClientFactory(
    private val authInterceptor: Interceptor,
    private val tokenAuthenticator: TokenAuthenticator
) {

    fun createClient(): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(authInterceptor)
        .authenticator(tokenAuthenticator)
        .apply { configureTrust(this) }
        .build()
}
