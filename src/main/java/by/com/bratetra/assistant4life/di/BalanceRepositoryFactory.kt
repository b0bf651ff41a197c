package by.com.bratetra.assistant4life.di

import by.com.bratetra.assistant4life.authorization.api.ServerRepository
import by.com.bratetra.assistant4life.data.BalanceRepository

/**
 * Exposes the registered [ServerRepository] as [BalanceRepository].
 */
internal class BalanceRepositoryFactory(
    private val container: h.c.d.a.a_2
) : (h.c.c.c.a_2) -> BalanceRepository {
    override fun invoke(it: h.c.c.c.a_2): BalanceRepository {
        // Same registered ServerRepository; the cast throws ClassCastException unless it
        // implements BalanceRepository.
        return container.c().a().a(h.c.c.b.l("", ServerRepository::class, null, h.c.c.c.c_2.a())) as BalanceRepository
    }
}
