/*
 * Copies a network Balance into the domain TariffBalance field by field. The SMS, GPRS and MOC
 * lists go into BalancesContainerImpl unchanged. No per-item conversion is needed, because
 * Balance.BalanceEntity already implements the domain Balance interface.
 */
package by.com.bratetra.assistant4life.data.mapper.converter

import by.com.bratetra.assistant4life.convert.BaseConverter
import by.com.bratetra.assistant4life.data.retrofit.entity.Balance
import by.com.bratetra.assistant4life.domain.model.BalancesContainer
import by.com.bratetra.assistant4life.domain.model.TariffBalance

/**
 * Конвертер {@link Balance} - >{@link TariffBalance}.
 */
class TariffBalanceConverter : BaseConverter<Balance, TariffBalance>(Balance::class.java, TariffBalance::class.java) {

    /**
     * A null status becomes an empty string, since TariffBalanceImpl.status is non-null; the three
     * lists may stay null.
     */
    override fun convert(balance: Balance): TariffBalance =
            TariffBalanceImpl(balance.msisdn,
                    balance.balance,
                    balance.tariffName,
                    balance.tariffCost,
                    balance.nextTrigger,
                    balance.stateTp,
                    balance.status ?: "",
                    BalancesContainerImpl(balance.balances.sms,
                            balance.balances.gprs,
                            balance.balances.moc))

    /**
     * Nested rather than inner, so unlike BalancesContainerImpl it holds no reference to the
     * converter.
     */
    class TariffBalanceImpl(override val msisdn: String,
                            override val balance: String,
                            override val tariffName: String,
                            override val tariffCost: String,
                            override val nextTrigger: String,
                            override val stateTp: String,
                            override val status: String,
                            override val balances: BalancesContainer) : TariffBalance

    /**
     * The element type is fully qualified to tell the domain Balance apart from the imported
     * network Balance with the same simple name.
     */
    inner class BalancesContainerImpl(override val sms: List<by.com.bratetra.assistant4life.domain.model.Balance>?,
                                      override val gprs: List<by.com.bratetra.assistant4life.domain.model.Balance>?,
                                      override val moc: List<by.com.bratetra.assistant4life.domain.model.Balance>?) : BalancesContainer
}
