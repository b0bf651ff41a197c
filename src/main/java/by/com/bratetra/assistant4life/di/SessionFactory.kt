package by.com.bratetra.assistant4life.di

import by.com.bratetra.assistant4life.authorization.api.AuthApi
import by.com.bratetra.assistant4life.authorization.api.BackendApi
import by.com.bratetra.assistant4life.authorization.api.ServerRepository

/**
 * Builds [ServerRepository] from the instances registered in [container].
 */
internal class SessionFactory(
    private val container: h.c.d.a.a_2
) : (h.c.c.c.a_2) -> ServerRepository {
    /**
     * Resolves both APIs and the device id on every call, so each call returns a new
     * ServerRepository.
     */
    override fun invoke(it: h.c.c.c.a_2): ServerRepository {
        val authApi = container.c().a().a(h.c.c.b.l("", AuthApi::class, null, h.c.c.c.c_2.a())) as AuthApi
        val backendApi = container.c().a().a(h.c.c.b.l("", BackendApi::class, null, h.c.c.c.c_2.a())) as BackendApi
        // Same "DEVICE_ID" string that TokenServiceFactory passes to TokenRefreshRepository.
        val uuid = container.c().a().a(h.c.c.b.l("DEVICE_ID", String::class, null, h.c.c.c.c_2.a())) as String
        return ServerRepository(authApi, backendApi, uuid)
    }

}
