/*
 * Stores tariffs in Room through TariffDao, converting domain Tariff objects into TariffEntity
 * rows before writing. Every write goes through insertAll, whose REPLACE strategy overwrites any
 * row with the same code. Availability and fee changes are therefore made by reading rows,
 * changing their mutable fields and writing them back.
 */
package by.com.bratetra.assistant4life.data.room

import by.com.bratetra.assistant4life.convert.ConverterRegistry
import by.com.bratetra.assistant4life.data.TariffRepository
import by.com.bratetra.assistant4life.data.room.dao.TariffDao
import by.com.bratetra.assistant4life.data.room.entity.TariffEntity
import by.com.bratetra.assistant4life.domain.model.Tariff

class RoomTariffRepository(private val tariffDao: TariffDao) : TariffRepository {

    /**
     * Returns every row, whatever its availability flag.
     */
    override fun getAvailableTariffs(): List<Tariff> =
            tariffDao.findAll()

    override fun clearTariffs() {
        // Only rows currently flagged available are loaded, so rows already off are left alone.
        val tariffs: List<TariffEntity> = tariffDao.findAvailable()
        for (tariff in tariffs) {
            tariff.isAvailable = false
        }
        tariffDao.insertAll(tariffs)
    }

    override fun saveTariffs(tariffs: List<Tariff>) {
        val result: ArrayList<TariffEntity> = ArrayList(tariffs.size)
        for (tariff in tariffs) {
            // Each domain tariff becomes a TariffEntity.
            result.add(ConverterRegistry.convert2(tariff, TariffEntity::class.java))
        }
        tariffDao.insertAll(result)
    }

    override fun getAllTariffs(): List<Tariff> =
            tariffDao.findAvailable()

    override fun getTariff(code: String): TariffEntity =
            tariffDao.findByCode(code)

    // Marks tariffs listed in the map as available and takes their fee from it when present
    override fun saveTariffParams(availableTariffs: Map<String, String>) {
        val tariffs = getAvailableTariffs()
        for (tariff in tariffs) {
            // Any tariff whose code is missing from the map is switched off. For example, with the
            // map {"A" to "10"}, tariff A becomes available and tariff B becomes unavailable.
            tariff.isAvailable = availableTariffs.containsKey(tariff.code)
            // A mapped fee replaces the stored one, so A's fee becomes "10", while B keeps its old
            // fee.
            tariff.fee = availableTariffs[tariff.code] ?: tariff.fee
        }
        // The list came from findAll, so its elements are TariffEntity rows.
        tariffDao.insertAll(tariffs as List<TariffEntity>)
    }

}
