package by.com.bratetra.assistant4life.di

import by.com.bratetra.assistant4life.data.room.RoomTariffRepository
import by.com.bratetra.assistant4life.data.room.dao.TariffDao
import by.com.bratetra.assistant4life.data.TariffRepository

/**
 * Builds [RoomTariffRepository] on top of the registered [TariffDao].
 */
internal class RoomBalanceFactory(
    private val container: h.c.d.a.a_2
) : (h.c.c.c.a_2) -> TariffRepository {
    override fun invoke(it: h.c.c.c.a_2): TariffRepository {
        // Each call wraps the resolved TariffDao in a new RoomTariffRepository exposed as
        // TariffRepository.
        return RoomTariffRepository(container.c().a().a(h.c.c.b.l("", TariffDao::class, null, h.c.c.c.c_2.a())) as TariffDao)
    }
}
