/*
 * Contract for tariff storage: reading available, single or all tariffs, saving tariffs and their
 * parameters, and clearing them.
 */
package by.com.bratetra.assistant4life.data

import by.com.bratetra.assistant4life.domain.model.Tariff

interface TariffRepository {
    fun getAvailableTariffs(): List<Tariff>
    fun getTariff(code: String): Tariff
    fun saveTariffs(tariffs: List<Tariff>)
    fun saveTariffParams(availableTariffs: Map<String, String>)
    fun getAllTariffs(): List<Tariff>
    fun clearTariffs()
}
