/*
 * Rebuilds a legacy TariffsAvailable from a stored TariffEntity. Code and fee go into the
 * constructor, and name, description and parameters are set afterwards through setters.
 */
package by.com.bratetra.assistant4life.data.mapper.converter

import by.com.bratetra.assistant4life.convert.BaseConverter
import by.com.bratetra.assistant4life.data.room.entity.TariffEntity
import by.com.bratetra.assistant4life.legacy.models.tariff.TariffsAvailable

import org.json.JSONObject

/**
 * Конвертер {@link TariffEntity} - >{@link TariffsAvailable}.
 */
class TariffsAvailableConverter : BaseConverter<TariffEntity, TariffsAvailable>(TariffEntity::class.java, TariffsAvailable::class.java) {

    override fun convert(inputValue: TariffEntity): TariffsAvailable {
        val tariffsAvailable = TariffsAvailable(inputValue.code, inputValue.fee)
        tariffsAvailable.setName(inputValue.name)
        tariffsAvailable.setDesc(inputValue.description)
        // parameters holds JSON text that is parsed here; malformed text makes the JSONObject
        // constructor throw JSONException.
        tariffsAvailable.setParamsObject(JSONObject(inputValue.parameters))
        return tariffsAvailable
    }
}
