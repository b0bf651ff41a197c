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
 * The balance screen's data: the subscriber's balance from the server and tariffs from the local
 * store, loaded on background threads; failures go to appErrorReceiver.
 */
class BalanceViewModel(
        private val tariffRepository: TariffRepository,
        private val balanceRepository: BalanceRepository,
        private val accountRepository: AccountRepository,
        private val appErrorReceiver: (Throwable) -> Unit) : ViewModel() {

    val balance = MutableLiveData<TariffBalance>()
    val loading = MutableLiveData<Boolean>()

    /**
     * Called on the main thread; loading stays true until the balance arrives or the load fails.
     */
    fun loadBalance(): Future<Unit> {
        loading.value = true
        return doAsync({ loading.postValue(false); appErrorReceiver(it) }) {
            balance.postValue(balanceRepository.getBalance())
            loading.postValue(false)
        }
    }

    fun loadTariff(code: String): MutableLiveData<Tariff> = MutableLiveData<Tariff>().apply {
        doAsync(appErrorReceiver) {
            postValue(tariffRepository.getTariff(code))
        }
    }
}
