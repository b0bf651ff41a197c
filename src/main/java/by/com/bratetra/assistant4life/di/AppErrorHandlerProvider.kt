/*
 * Builds the general error handler as a ResourceErrorHandler fed the registered Context and
 * ResourceManager; it is bound as APP_ERROR_HANDLER and read back by AppErrorReceiver.
 */
package by.com.bratetra.assistant4life.di

import by.com.bratetra.assistant4life.error.handling.ResourceErrorHandler
import by.com.bratetra.assistant4life.domain.model.error.ErrorHandler
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class AppErrorHandlerProvider(
    private val scope: ModuleDefinition
) : (ParameterList) -> ErrorHandler {

    override fun invoke(it: ParameterList): ErrorHandler {
        return ResourceErrorHandler(
            context = scope.get(),
            resourceManager = scope.get()
        )
    }

}
