/*
 * Passes a raw phone-number string through toMsisdn and wraps the result in MsisdnImpl.
 */
package by.com.bratetra.assistant4life.data.mapper.converter

import by.com.bratetra.assistant4life.convert.BaseConverter
import by.com.bratetra.assistant4life.domain.model.balancedetails.Msisdn
import by.com.bratetra.assistant4life.toMsisdn

/**
 * Конвертер {@link String} - >{@link Msisdn}.
 */
class MsisdnConverter : BaseConverter<String, Msisdn>(String::class.java, Msisdn::class.java) {

    /**
     * The return type is narrowed to MsisdnImpl, which still satisfies the base class's Msisdn.
     */
    override fun convert(inputValue: String): MsisdnImpl = MsisdnImpl(inputValue.toMsisdn())

    inner class MsisdnImpl(override val msisdn: String) : Msisdn
}
