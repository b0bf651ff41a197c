/*
 * Creates the SplashViewModel for Koin from three registry lookups made on every call: the account
 * repository, the authorization repository and the error receiver named
 * AUTHORIZATION_ERROR_RECEIVER. The authorization screen factory uses the same receiver name, so
 * both view models get whatever that one binding provides.
 */
package by.com.bratetra.assistant4life.di

import by.com.bratetra.assistant4life.data.AccountRepository
import by.com.bratetra.assistant4life.data.AuthorizationRepository
import by.com.bratetra.assistant4life.view.splash.SplashViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

class SplashScreenFactory(private val scope: ModuleDefinition) : (ParameterList) -> SplashViewModel {
    /**
     * The ParameterList is not read, and a lookup that fails prevents construction.
     */
    override fun invoke(it: ParameterList) = SplashViewModel(
        accountRepository = scope.koinContext.instanceRegistry.resolve(
            InstanceRequest("", AccountRepository::class, null, emptyParameterDefinition())
        ),
        authorizationRepository = scope.koinContext.instanceRegistry.resolve(
            InstanceRequest("", AuthorizationRepository::class, null, emptyParameterDefinition())
        ),
        errorReceiver = scope.koinContext.instanceRegistry.resolve(
            InstanceRequest("AUTHORIZATION_ERROR_RECEIVER", Function1::class, null, emptyParameterDefinition())
        )
    )
}
