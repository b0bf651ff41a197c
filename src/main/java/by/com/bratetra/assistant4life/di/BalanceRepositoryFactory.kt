/*
 * Koin definition that returns the unnamed ServerRepository from the registry, cast to
 * BalanceRepository.
 */
package by.com.bratetra.assistant4life.di

import by.com.bratetra.assistant4life.authorization.api.ServerRepository
import by.com.bratetra.assistant4life.data.BalanceRepository
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Exposes the registered [ServerRepository] as [BalanceRepository].
 */
internal class BalanceRepositoryFactory(
    private val container: ModuleDefinition
) : (ParameterList) -> BalanceRepository {
    override fun invoke(it: ParameterList): BalanceRepository {
        // Resolution uses an empty name and no parameters; the list passed to invoke is ignored.
        // The cast throws if the instance does not implement BalanceRepository.
        return container.koinContext.instanceRegistry.resolve(InstanceRequest("", ServerRepository::class, null, emptyParameterDefinition())) as BalanceRepository
    }
}
