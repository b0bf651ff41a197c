/*
 * Adapts the named app error handler into a plain throwable callback, looking the handler up
 * through the provider's scope on every call rather than holding it.
 */
package by.com.bratetra.assistant4life.di

import by.com.bratetra.assistant4life.domain.model.error.ErrorHandler

internal class AppErrorReceiver(
    private val provider: AppErrorReceiverProvider
) :
    (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        provider.scope.get<ErrorHandler>("APP_ERROR_HANDLER")
            .handleError(throwable)
    }

}
