/*
 * Loads available tariffs into LiveData and stores converted tariffs. Each repository call runs on
 * a background thread through Anko's doAsync, and any exception is passed to errorReceiver.
 */
package by.com.bratetra.assistant4life.tariff.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import by.com.bratetra.assistant4life.convert.ConverterRegistry
import by.com.bratetra.assistant4life.data.TariffRepository
import by.com.bratetra.assistant4life.domain.model.Tariff
import by.com.bratetra.assistant4life.legacy.models.tariff.TariffsAvailable
import org.jetbrains.anko.doAsync
import java.util.concurrent.Future

class TariffListViewModel(private val tariffRepository: TariffRepository,
                          private val errorReceiver: (Throwable) -> Unit) : ViewModel() {

    /**
     * Each call creates a new LiveData and starts a new load. It is returned still empty, and
     * postValue fills it later on the main thread.
     */
    fun getTariffs(): MutableLiveData<List<Tariff>> {
        val tariffsForDate = MutableLiveData<List<Tariff>>()
        tariffsForDate.doAsync(errorReceiver) {
            tariffsForDate.postValue(tariffRepository.getAvailableTariffs())
        }
        return tariffsForDate
    }

    /**
     * Converts each TariffsAvailable to Tariff through ConverterRegistry, then saves the whole
     * list in one call. The returned Future lets callers wait for completion.
     */
    fun saveTariffs(tariffs: List<TariffsAvailable>): Future<Unit> = doAsync(errorReceiver) {
        val tariffModels = tariffs.map { ConverterRegistry.convert2(it, Tariff::class.java) }
        tariffRepository.saveTariffs(tariffModels)
    }
}
