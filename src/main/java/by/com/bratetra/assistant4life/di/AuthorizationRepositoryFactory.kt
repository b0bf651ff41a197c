package by.com.bratetra.assistant4life.di

import by.com.bratetra.assistant4life.authorization.api.ServerRepository
import by.com.bratetra.assistant4life.data.AuthorizationRepository

/**
 * Exposes the registered [ServerRepository] as [AuthorizationRepository].
 */
internal class AuthorizationRepositoryFactory(
    private val container: h.c.d.a.a_2
) : (h.c.c.c.a_2) -> AuthorizationRepository {
    override fun invoke(it: h.c.c.c.a_2): AuthorizationRepository {
        // Returns the registered ServerRepository itself; the cast throws ClassCastException
        // unless it implements AuthorizationRepository.
        return container.c().a().a(h.c.c.b.l("", ServerRepository::class, null, h.c.c.c.c_2.a())) as AuthorizationRepository
    }
}
