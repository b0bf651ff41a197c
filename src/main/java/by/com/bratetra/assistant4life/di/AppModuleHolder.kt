/*
 * Wraps AppModule.defineBindings in a Koin module built once.
 */
package by.com.bratetra.assistant4life.di

import org.koin.dsl.module.module

object AppModuleHolder {

    val module = module { AppModule.defineBindings(this) }
}
