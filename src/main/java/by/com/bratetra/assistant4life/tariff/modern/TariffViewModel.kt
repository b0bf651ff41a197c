package by.com.bratetra.assistant4life.tariff.modern

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import by.com.bratetra.assistant4life.convert.ConverterRegistry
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
     * The value is posted from the background thread when the read finishes; failures go to
     * errorReceiver and post nothing.
     */
    fun loadTariffs(): MutableLiveData<List<Tariff>> = MutableLiveData<List<Tariff>>().apply {
        doAsync(errorReceiver) {
            postValue(tariffRepository.getAllTariffs())
        }
    }

    fun saveFees(tariffsAvailable: List<TariffsAvailable>) {
        // Runs on the caller's thread; the cast throws if the converter returns anything other
        // than a Tariff.
        tariffRepository.saveTariffs(tariffsAvailable.map { tariff -> ConverterRegistry.convert2(tariff, Tariff::class.java) as Tariff })
    }

    fun getTariff(code: String): Tariff {
        return tariffRepository.getTariff(code)
    }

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
