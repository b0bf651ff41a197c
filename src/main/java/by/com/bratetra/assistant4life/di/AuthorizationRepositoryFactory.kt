/*
 * Koin definition that resolves the unnamed ServerRepository from the container's registry and
 * returns it as an AuthorizationRepository. The incoming parameter list is ignored.
 */
package by.com.bratetra.assistant4life.di

import by.com.bratetra.assistant4life.authorization.api.ServerRepository
import by.com.bratetra.assistant4life.data.AuthorizationRepository
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Exposes the registered [ServerRepository] as [AuthorizationRepository].
 */
internal class AuthorizationRepositoryFactory(
    private val container: ModuleDefinition
) : (ParameterList) -> AuthorizationRepository {
    override fun invoke(it: ParameterList): AuthorizationRepository {
        // The cast throws ClassCastException if the resolved instance does not implement
        // AuthorizationRepository.
        return container.koinContext.instanceRegistry.resolve(InstanceRequest("", ServerRepository::class, null, emptyParameterDefinition())) as AuthorizationRepository
    }
}
