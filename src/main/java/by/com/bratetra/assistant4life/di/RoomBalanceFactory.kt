/*
 * Koin definition that resolves the unnamed TariffDao and wraps it in a RoomTariffRepository,
 * exposed as a TariffRepository.
 */
package by.com.bratetra.assistant4life.di

import by.com.bratetra.assistant4life.data.room.RoomTariffRepository
import by.com.bratetra.assistant4life.data.room.dao.TariffDao
import by.com.bratetra.assistant4life.data.TariffRepository
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Builds [RoomTariffRepository] on top of the registered [TariffDao].
 */
internal class RoomBalanceFactory(
    private val container: ModuleDefinition
) : (ParameterList) -> TariffRepository {
    override fun invoke(it: ParameterList): TariffRepository {
        // Constructs a new RoomTariffRepository on every invocation. How often that happens
        // depends on how the definition is registered.
        return RoomTariffRepository(container.koinContext.instanceRegistry.resolve(InstanceRequest("", TariffDao::class, null, emptyParameterDefinition())) as TariffDao)
    }
}
