/*
 * Builds the Room TariffEntity by passing the whole TariffsAvailableToTariff.TariffEntity to its
 * constructor, so the field mapping lives in that constructor.
 */
package by.com.bratetra.assistant4life.data.mapper.converter

import by.com.bratetra.assistant4life.convert.BaseConverter
import by.com.bratetra.assistant4life.data.room.entity.TariffEntity

/**
 * Конвертер {@link TariffsAvailableToTariff.TariffEntity} - >{@link TariffEntity}.
 */
class TariffEntityConverter : BaseConverter<TariffsAvailableToTariff.TariffEntity, TariffEntity>(TariffsAvailableToTariff.TariffEntity::class.java, TariffEntity::class.java) {

    override fun convert(inputValue: TariffsAvailableToTariff.TariffEntity): TariffEntity =
            TariffEntity(inputValue)
}
