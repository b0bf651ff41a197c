/*
 * Declares the Room queries on the Tariffs table: all rows, rows flagged available, one row by
 * code, and a batch write.
 */
package by.com.bratetra.assistant4life.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import by.com.bratetra.assistant4life.data.room.entity.TariffEntity

@Dao
interface TariffDao {

    @Query("SELECT * FROM Tariffs WHERE isAvailable")
    fun findAvailable(): List<TariffEntity>

    @Query("SELECT * FROM Tariffs WHERE code = :code")
    fun findByCode(code: String): TariffEntity

    @Query("SELECT * FROM Tariffs")
    fun findAll(): List<TariffEntity>

    /**
     * On a clashing code the old row is replaced whole, so a batch write both inserts and updates.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(tariffs: List<TariffEntity>)

}
