package by.com.bratetra.assistant4life.presentation.tariff

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import by.com.bratetra.assistant4life.data.AccountRepository
import by.com.bratetra.assistant4life.data.BalanceRepository
import by.com.bratetra.assistant4life.data.TariffRepository
import by.com.bratetra.assistant4life.domain.model.Tariff
import by.com.bratetra.assistant4life.domain.model.TariffBalance

import org.jetbrains.anko.doAsync

import java.util.concurrent.Future

/**
 * The balance screen's data. errorReceiver receives any exception thrown inside the background
 * tasks started here; the screen hides its progress when the error is shown.
 */
class BalanceViewModel(
    private val tariffRepository: TariffRepository,
    private val balanceRepository: BalanceRepository,
    private val accountRepository: AccountRepository,
    private val appErrorReceiver: (Throwable) -> Unit
) : ViewModel() {

    val balance = MutableLiveData<TariffBalance>()
    val loading = MutableLiveData<Boolean>()

    /**
     * Each call starts a separate background load of the balance from the server.
     */
    fun loadBalance(): Future<Unit> = doAsync(appErrorReceiver) {
        loading.postValue(true)
        balance.postValue(balanceRepository.getBalance())
        loading.postValue(false)
    }

    /**
     * Each call returns a new LiveData; it stays empty until the stored tariff is posted.
     */
    fun loadTariff(code: String): MutableLiveData<Tariff> {
        val liveData = MutableLiveData<Tariff>()
        liveData.doAsync(appErrorReceiver) {
            liveData.postValue(tariffRepository.getTariff(code))
        }
        return liveData
    }
}
