/*
 * Builds the app's Room database from the registered Context under a fixed file name.
 */
package by.com.bratetra.assistant4life.di

import androidx.room.Room
import by.com.bratetra.assistant4life.data.room.AppDatabase
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class AppDatabaseProvider(
    private val scope: ModuleDefinition
) : (ParameterList) -> AppDatabase {

    override fun invoke(it: ParameterList): AppDatabase {
        // fallbackToDestructiveMigration makes Room drop and recreate tables, losing stored rows,
        // when the schema version changes without a matching migration.
        return Room.databaseBuilder(scope.get(), AppDatabase::class.java, "app-database.sqlite")
            .fallbackToDestructiveMigration()
            .build()
    }

}
