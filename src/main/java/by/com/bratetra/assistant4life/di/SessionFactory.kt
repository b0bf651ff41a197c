/*
 * Koin definition that builds a ServerRepository from three registry lookups. It takes the unnamed
 * AuthApi, the unnamed BackendApi and the String registered under DEVICE_ID, and passes them to
 * the constructor in that order.
 */
package by.com.bratetra.assistant4life.di

import by.com.bratetra.assistant4life.authorization.api.AuthApi
import by.com.bratetra.assistant4life.authorization.api.BackendApi
import by.com.bratetra.assistant4life.authorization.api.ServerRepository
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Builds [ServerRepository] from the instances registered in [container].
 */
internal class SessionFactory(
    private val container: ModuleDefinition
) : (ParameterList) -> ServerRepository {
    override fun invoke(it: ParameterList): ServerRepository {
        val authApi = container.koinContext.instanceRegistry.resolve(InstanceRequest("", AuthApi::class, null, emptyParameterDefinition())) as AuthApi
        val backendApi = container.koinContext.instanceRegistry.resolve(InstanceRequest("", BackendApi::class, null, emptyParameterDefinition())) as BackendApi
        // Unlike the API lookups, this one is named, so the registry must hold a String definition
        // under DEVICE_ID.
        val uuid = container.koinContext.instanceRegistry.resolve(InstanceRequest("DEVICE_ID", String::class, null, emptyParameterDefinition())) as String
        return ServerRepository(authApi, backendApi, uuid)
    }

}
