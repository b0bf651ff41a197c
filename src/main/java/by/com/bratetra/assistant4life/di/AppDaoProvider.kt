/*
 * Hands out the tariff DAO taken from the Room database singleton, so the database definition must
 * be registered in a loaded module or resolution fails on invoke.
 */
package by.com.bratetra.assistant4life.di

import by.com.bratetra.assistant4life.data.room.AppDatabase
import by.com.bratetra.assistant4life.data.room.dao.TariffDao
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class AppDaoProvider(
    private val scope: ModuleDefinition
) :
    (ParameterList) -> TariffDao {

    override fun invoke(it: ParameterList): TariffDao {
        return scope.get<AppDatabase>().getTariffDao()
    }

}
