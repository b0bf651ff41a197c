/*
 * Builds the authorization screen's AuthorizationViewModel for Koin by looking up each constructor
 * dependency in the module's instance registry whenever invoke runs. The factory keeps only the
 * ModuleDefinition it was given. Each call makes four registry lookups in the order the arguments
 * are written, so all four bindings must be registered before this view model is requested.
 */
package by.com.bratetra.assistant4life.di

import by.com.bratetra.assistant4life.data.AccountRepository
import by.com.bratetra.assistant4life.data.AuthorizationRepository
import by.com.bratetra.assistant4life.data.CredentialsRepository
import by.com.bratetra.assistant4life.view.authorization.AuthorizationViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

class AuthorizationScreenModelFactory(private val scope: ModuleDefinition) : (ParameterList) -> AuthorizationViewModel {
    /**
     * The ParameterList is not read. settingsRepository is filled from the CredentialsRepository
     * binding. The error receiver is requested as a bare Function1 under
     * AUTHORIZATION_ERROR_RECEIVER, and Function1::class has no type arguments, so that name is
     * what sets it apart. If any lookup throws, no view model is built.
     */
    override fun invoke(it: ParameterList) = AuthorizationViewModel(
        accountRepository = scope.koinContext.instanceRegistry.resolve(
            InstanceRequest("", AccountRepository::class, null, emptyParameterDefinition())
        ),
        authorizationRepository = scope.koinContext.instanceRegistry.resolve(
            InstanceRequest("", AuthorizationRepository::class, null, emptyParameterDefinition())
        ),
        settingsRepository = scope.koinContext.instanceRegistry.resolve(
            InstanceRequest("", CredentialsRepository::class, null, emptyParameterDefinition())
        ),
        errorReceiver = scope.koinContext.instanceRegistry.resolve(
            InstanceRequest("AUTHORIZATION_ERROR_RECEIVER", Function1::class, null, emptyParameterDefinition())
        )
    )
}
