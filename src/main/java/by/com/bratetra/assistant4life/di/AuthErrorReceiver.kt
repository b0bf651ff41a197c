/*
 * Turns the named authorization handler into a throwable callback, resolving it from the container
 * on each call so the handler is fetched only when an error arrives.
 */
package by.com.bratetra.assistant4life.di

import by.com.bratetra.assistant4life.domain.model.error.ErrorHandler

internal class AuthErrorReceiver(
    private val provider: AuthErrorReceiverProvider
) :
    (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        provider.scope.get<ErrorHandler>("AUTHORIZATION_ERROR_HANDLER")
            .handleError(throwable)
    }

}
