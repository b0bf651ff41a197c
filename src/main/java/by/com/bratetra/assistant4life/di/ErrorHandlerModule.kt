/*
 * Koin module holding only the error handler and receiver bindings.
 */
package by.com.bratetra.assistant4life.di

import org.koin.dsl.module.module

val errorHandlerModule = module {
    ErrorHandlerDefinitions.define(this)
}
