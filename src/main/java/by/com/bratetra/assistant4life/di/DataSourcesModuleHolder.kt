/*
 * Wraps DataSourcesModule.defineBindings in a Koin module built once.
 */
package by.com.bratetra.assistant4life.di

import org.koin.dsl.module.module

object DataSourcesModuleHolder {

    val module = module { DataSourcesModule.defineBindings(this) }
}
