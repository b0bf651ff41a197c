package by.com.bratetra.assistant4life.di

import org.koin.dsl.module.module

/**
 * Definitions here resolve Context, which must be supplied when Koin starts.
 */
val appModule = module {
    AppDefinitions.define(this)
}
