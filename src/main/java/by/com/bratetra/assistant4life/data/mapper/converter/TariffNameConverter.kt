/*
 * Reduces a ProfileForBundle to its tariff name and drops the rest of the profile.
 */
package by.com.bratetra.assistant4life.data.mapper.converter

import by.com.bratetra.assistant4life.convert.BaseConverter
import by.com.bratetra.assistant4life.data.retrofit.entity.profile.ProfileForBundle

/**
 * Конвертер {@link ProfileForBundle} - >{@link String}.
 */
class TariffNameConverter : BaseConverter<ProfileForBundle, String>(ProfileForBundle::class.java, String::class.java) {

    /**
     * Reads the name through the profile's tariff property.
     */
    override fun convert(profileForBundle: ProfileForBundle): String = profileForBundle.tariff.name
}
