/*
 * Koin module holding only the ViewModel definitions, which also needs errorHandlerModule loaded
 * for the named APP_ERROR_RECEIVER binding.
 */
package by.com.bratetra.assistant4life.di

import org.koin.dsl.module.module

val viewModelModule = module {
    ViewModelDefinitions.define(this)
}
