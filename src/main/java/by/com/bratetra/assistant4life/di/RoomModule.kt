/*
 * Koin module containing just the Room database and DAO bindings.
 */
package by.com.bratetra.assistant4life.di

import org.koin.dsl.module.module

val roomModule = module {
    RoomDefinitions.define(this)
}
