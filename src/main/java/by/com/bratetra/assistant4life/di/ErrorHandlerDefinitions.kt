/*
 * Registers error handling as four named singletons: a handler and a receiver for general errors,
 * and the same pair for authorization errors.
 */
package by.com.bratetra.assistant4life.di

import org.koin.dsl.context.ModuleDefinition

object ErrorHandlerDefinitions {

    fun define(scope: ModuleDefinition) {
        with(scope) {
            single("APP_ERROR_HANDLER",
                definition = AppErrorHandlerProvider(this)
            )
            // Each receiver looks up its handler by name at call time, so these handler names must
            // match the strings used in the receiver classes.
            single("APP_ERROR_RECEIVER",
                definition = AppErrorReceiverProvider(this)
            )
            single("AUTHORIZATION_ERROR_HANDLER",
                definition = AuthErrorHandlerProvider(this)
            )
            single("AUTHORIZATION_ERROR_RECEIVER",
                definition = AuthErrorReceiverProvider(this)
            )
        }
    }

}
