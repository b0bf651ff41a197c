/*
 * Room database at version 1 with the single Tariffs table of TariffEntity rows, whose queries are
 * reached through getTariffDao.
 */
package by.com.bratetra.assistant4life.data.room

import androidx.room.Database
import androidx.room.RoomDatabase
import by.com.bratetra.assistant4life.data.room.dao.TariffDao
import by.com.bratetra.assistant4life.data.room.entity.TariffEntity

@Database(entities = [TariffEntity::class], version = 1)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getTariffDao(): TariffDao

    companion object

}
