/*
 * Builds the authorization error handler, an HttpErrorHandler that needs Context, ResourceManager
 * and the Gson singleton, so Gson must be registered in a loaded module.
 */
package by.com.bratetra.assistant4life.di

import by.com.bratetra.assistant4life.error.handling.HttpErrorHandler
import by.com.bratetra.assistant4life.domain.model.error.ErrorHandler
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class AuthErrorHandlerProvider(
    private val scope: ModuleDefinition
) : (ParameterList) -> ErrorHandler {

    override fun invoke(it: ParameterList): ErrorHandler {
        return HttpErrorHandler(
            context = scope.get(),
            resourceManager = scope.get(),
            gson = scope.get()
        )
    }

}
