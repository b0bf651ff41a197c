/*
 * Holds the repositories and the live data the balance screen observes, running each load as an
 * Anko doAsync task whose exceptions go to errorReceiver. Balance loads post into the shared
 * balanceDetailsLiveData and loadingLiveData. Each tariff query instead returns its own fresh
 * LiveData, which a background task fills later.
 */
package by.com.bratetra.assistant4life.balancedetails

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import by.com.bratetra.assistant4life.data.AccountRepository
import by.com.bratetra.assistant4life.data.BalanceRepository
import by.com.bratetra.assistant4life.data.TariffRepository
import by.com.bratetra.assistant4life.domain.model.Tariff
import by.com.bratetra.assistant4life.domain.model.balancedetails.BalanceDetail

import org.jetbrains.anko.doAsync

import java.util.concurrent.Future

class BalanceDetailsViewModel(
    internal val balanceRepository: BalanceRepository,
    internal val accountRepository: AccountRepository,
    internal val tariffRepository: TariffRepository,
    private val errorReceiver: (Throwable) -> Unit
) : ViewModel() {

    val balanceDetailsLiveData = MutableLiveData<List<BalanceDetail>>()
    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * Each call starts a separate task, so overlapping refreshes can run concurrently and post in
     * any order; callers ignore the returned Future.
     */
    fun refreshBalanceDetails(): Future<Unit> =
        doAsync(errorReceiver, BalanceDetailsLoader(this))

    fun getTariff(code: String): MutableLiveData<Tariff?> {
        val liveData = MutableLiveData<Tariff?>()
        liveData.doAsync(errorReceiver, TariffLoader(liveData, this, code))
        return liveData
    }

    fun getTariffAvailability(
        code: String,
        context: Context
    ): MutableLiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        liveData.doAsync(
            errorReceiver,
            TariffAvailabilityChecker(liveData, this, context, code)
        )
        return liveData
    }

}
