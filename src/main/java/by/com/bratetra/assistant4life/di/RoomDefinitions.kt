/*
 * Registers the Room database and its tariff DAO as singletons, so every DAO request shares one
 * database instance.
 */
package by.com.bratetra.assistant4life.di

import org.koin.dsl.context.ModuleDefinition

object RoomDefinitions {

    fun define(scope: ModuleDefinition) {
        with(scope) {
            single(definition = AppDatabaseProvider(this))
            single(definition = AppDaoProvider(this))
        }
    }

}
