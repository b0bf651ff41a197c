/*
 * Registers nine converter instances with ConverterRegistry in one pass, creating each one anew on
 * every call.
 */
package by.com.bratetra.assistant4life.convert

import by.com.bratetra.assistant4life.resources.ResourceManager
import by.com.bratetra.assistant4life.data.mapper.converter.BalanceContainerToItem
import by.com.bratetra.assistant4life.data.mapper.converter.BalanceResponseToDetails
import by.com.bratetra.assistant4life.data.mapper.converter.MsisdnConverter
import by.com.bratetra.assistant4life.data.mapper.converter.SubItemConverter
import by.com.bratetra.assistant4life.data.mapper.converter.TariffBalanceConverter
import by.com.bratetra.assistant4life.data.mapper.converter.TariffEntityConverter
import by.com.bratetra.assistant4life.data.mapper.converter.TariffNameConverter
import by.com.bratetra.assistant4life.data.mapper.converter.TariffsAvailableConverter
import by.com.bratetra.assistant4life.data.mapper.converter.TariffsAvailableToTariff

object MapperRegistry {
    /**
     * Call this before anything reads these converters from ConverterRegistry. The ResourceManager
     * goes only to SubItemConverter, the single converter built with an argument; the other eight
     * take none.
     */
    fun registerConverters(resourceManager: ResourceManager) {
        ConverterRegistry.registerConverter(TariffsAvailableToTariff())
        ConverterRegistry.registerConverter(TariffEntityConverter())
        ConverterRegistry.registerConverter(TariffsAvailableConverter())
        ConverterRegistry.registerConverter(BalanceContainerToItem())
        // Registration follows the order of these lines, and nothing here checks whether a
        // converter was already registered.
        ConverterRegistry.registerConverter(SubItemConverter(resourceManager))
        ConverterRegistry.registerConverter(BalanceResponseToDetails())
        ConverterRegistry.registerConverter(TariffBalanceConverter())
        ConverterRegistry.registerConverter(TariffNameConverter())
        ConverterRegistry.registerConverter(MsisdnConverter())
    }
}
