/*
 * Contract that supplies the current tariff balance and the detailed balance list.
 */
package by.com.bratetra.assistant4life.data

import by.com.bratetra.assistant4life.domain.model.TariffBalance
import by.com.bratetra.assistant4life.domain.model.balancedetails.BalanceDetail

interface BalanceRepository {
    fun getBalance(): TariffBalance
    fun requestBalanceDetails(): List<BalanceDetail>
}
