/*
 * Looks up, activates, clears and saves tariffs through TariffRepository. Every method except
 * findTariff runs on a background thread through doAsync and reports exceptions to errorReceiver.
 */
package by.com.bratetra.assistant4life.tariff.viewmodel

import androidx.lifecycle.ViewModel
import by.com.bratetra.assistant4life.convert.ConverterRegistry
import by.com.bratetra.assistant4life.data.TariffRepository
import by.com.bratetra.assistant4life.domain.model.Tariff
import by.com.bratetra.assistant4life.legacy.models.profile.UserProfile
import by.com.bratetra.assistant4life.legacy.models.tariff.TariffsAvailable
import org.jetbrains.anko.doAsync
import org.json.JSONObject
import java.util.Objects
import java.util.concurrent.Future

class TariffViewModel(private val tariffRepository: TariffRepository,
                      private val errorReceiver: (Throwable) -> Unit) : ViewModel() {

    /**
     * Runs synchronously on the caller's thread, unlike the other methods.
     */
    fun findTariff(code: String): Tariff = tariffRepository.getTariff(code)

    /**
     * Marks the profile's tariff active and copies the repository tariff's name, description and
     * parameters into the passed profile in place. A null profile fails requireNonNull, and the
     * NullPointerException goes to errorReceiver.
     */
    fun activateTariff(userProfile: UserProfile): Future<Unit> = doAsync(errorReceiver) {
        val code = Objects.requireNonNull(userProfile).tariff.code
        val tariff = findTariff(code)
        userProfile.tariff.status = "active"
        userProfile.tariff.name = tariff.name
        userProfile.tariff.desc = tariff.description
        userProfile.tariff.paramsObject = JSONObject(tariff.parameters)
    }

    /**
     * Only clears the stored tariffs; nothing is loaded afterwards.
     */
    fun refresh(): Future<Unit> = doAsync(errorReceiver) {
        tariffRepository.clearTariffs()
    }

    fun saveTariffs(tariffs: List<TariffsAvailable>): Future<Unit> = doAsync(errorReceiver) {
        val tariffModels = tariffs.map { ConverterRegistry.convert2(it, Tariff::class.java) }
        tariffRepository.saveTariffs(tariffModels)
    }
}
