/*
 * Koin definition that builds a TokenRefreshRepository and returns it as a TokenService. It uses
 * the unnamed TokenApi and the String registered under DEVICE_ID, the same name SessionFactory
 * uses.
 */
package by.com.bratetra.assistant4life.di

import by.com.bratetra.assistant4life.authorization.api.TokenApi
import by.com.bratetra.assistant4life.authorization.api.TokenRefreshRepository
import by.com.bratetra.assistant4life.data.TokenService
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Builds [TokenRefreshRepository] from the instances registered in [container].
 */
internal class TokenServiceFactory(
    private val container: ModuleDefinition
) : (ParameterList) -> TokenService {
    override fun invoke(it: ParameterList): TokenService {
        // The TokenApi instance is held in authApi and passed first, with the device id second.
        // The incoming parameter list is ignored.
        val authApi = container.koinContext.instanceRegistry.resolve(InstanceRequest("", TokenApi::class, null, emptyParameterDefinition())) as TokenApi
        val uuid = container.koinContext.instanceRegistry.resolve(InstanceRequest("DEVICE_ID", String::class, null, emptyParameterDefinition())) as String
        return TokenRefreshRepository(authApi, uuid)
    }

}
