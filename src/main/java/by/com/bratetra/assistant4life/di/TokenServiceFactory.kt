package by.com.bratetra.assistant4life.di

import by.com.bratetra.assistant4life.authorization.api.TokenApi
import by.com.bratetra.assistant4life.authorization.api.TokenRefreshRepository
import by.com.bratetra.assistant4life.data.TokenService

/**
 * Builds [TokenRefreshRepository] from the instances registered in [container].
 */
internal class TokenServiceFactory(
    private val container: h.c.d.a.a_2
) : (h.c.c.c.a_2) -> TokenService {
    /**
     * Resolves TokenApi and the "DEVICE_ID" string on every call and returns a new
     * TokenRefreshRepository.
     */
    override fun invoke(it: h.c.c.c.a_2): TokenService {
        val authApi = container.c().a().a(h.c.c.b.l("", TokenApi::class, null, h.c.c.c.c_2.a())) as TokenApi
        val uuid = container.c().a().a(h.c.c.b.l("DEVICE_ID", String::class, null, h.c.c.c.c_2.a())) as String
        return TokenRefreshRepository(authApi, uuid)
    }

}
