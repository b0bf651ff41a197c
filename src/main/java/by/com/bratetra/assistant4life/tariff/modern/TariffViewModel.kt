/*
 * Serves the tariff screens from TariffRepository. Loading, fee saving and activation each run in
 * an Anko background task that reports exceptions to errorReceiver, while getTariff queries
 * synchronously on the calling thread.
 */
package by.com.bratetra.assistant4life.tariff.modern

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import by.com.bratetra.assistant4life.data.TariffRepository
import by.com.bratetra.assistant4life.domain.model.Tariff
import by.com.bratetra.assistant4life.legacy.models.profile.UserProfile
import by.com.bratetra.assistant4life.legacy.models.tariff.TariffsAvailable
import java.util.concurrent.Future
import org.jetbrains.anko.doAsync
import org.json.JSONObject

class TariffViewModel constructor(
        private val tariffRepository: TariffRepository,
        private val errorReceiver: (Throwable) -> Unit) : ViewModel() {


    /**
     * Each call returns a fresh LiveData that receives one list, or nothing if the query throws.
     */
    fun loadTariffs(): MutableLiveData<List<Tariff>> = MutableLiveData<List<Tariff>>().apply {
        doAsync(errorReceiver) {
            postValue(tariffRepository.getAllTariffs())
        }
    }

    fun saveFees(tariffsAvailable: List<TariffsAvailable>): MutableLiveData<Unit> = MutableLiveData<Unit>().apply {
        // Room refuses the main thread, and only saveTariffParams marks the listed tariffs
        // available, which loadTariffs reads back. Unit is posted once they are saved.
        doAsync(errorReceiver) {
            // A repeated code keeps its last fee, because toMap overwrites earlier pairs.
            tariffRepository.saveTariffParams(tariffsAvailable.map { tariff -> Pair(tariff.code, tariff.fee) }.toMap())
            postValue(Unit)
        }
    }

    fun getTariff(code: String): Tariff {
        return tariffRepository.getTariff(code)
    }

    /**
     * Copies name, description and parsed parameters from the repository tariff into the profile's
     * tariff and marks it active. The Future completes once these fields are set.
     */
    fun activateTariff(userProfile: UserProfile): Future<Unit> = doAsync(errorReceiver) {
        with(userProfile.tariff) {
            val tariffNew = getTariff(code)
            status = "active"
            name = tariffNew.name
            desc = tariffNew.description
            paramsObject = JSONObject(tariffNew.parameters)
        }
    }
}
