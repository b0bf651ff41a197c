/*
 * Loads, saves and applies tariffs through TariffRepository. Each repository call runs on a
 * background task via Anko's doAsync, and any thrown error goes to errorReceiver. loadTariffs
 * returns LiveData at once and posts the converted list later, giving each known tariff code a
 * fixed numeric id. saveTariffs stores a code-to-fee map and then sets pending. applyTariff fills
 * a profile's tariff from the repository record for its code.
 */
package by.com.bratetra.assistant4life.tariff

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import by.com.bratetra.assistant4life.convert.ConverterRegistry
import by.com.bratetra.assistant4life.data.TariffRepository
import by.com.bratetra.assistant4life.legacy.models.profile.UserProfile
import by.com.bratetra.assistant4life.legacy.models.tariff.TariffsAvailable
import org.jetbrains.anko.doAsync
import org.json.JSONObject
import java.util.Objects
import java.util.concurrent.Future

class TariffViewModel internal constructor(
        private val tariffRepository: TariffRepository,
        private val errorReceiver: ((Throwable) -> Unit)) : ViewModel() {
    /**
     * This is set to true only after saveTariffs has stored the fees, and nothing in this class
     * sets it back.
     */
    var pending = false
    /**
     * Each call makes a new LiveData, and observers see no value until the background load posts
     * one. If the load throws, errorReceiver gets the error and nothing is posted.
     */
    fun loadTariffs(): MutableLiveData<List<TariffsAvailable>> {
        val tarrifsAvaliable = MutableLiveData<List<TariffsAvailable>>()
        tarrifsAvaliable.doAsync(errorReceiver) {
            // postValue is used because this runs on the background task, not the main thread.
            tarrifsAvaliable.postValue(tariffRepository.getAllTariffs()
                    .map {
                        // For example, a record with code "STO" ends up with id 4.
                        val convert2 = ConverterRegistry.convert2(it, TariffsAvailable::class.java)
                        // Fixed ids per known tariff code; unknown or missing codes get 99
                        when (convert2.code) {
                            "PLAY" -> convert2.id = 1
                            "SHK1" -> convert2.id = 2
                            "SHKPLUS" -> convert2.id = 3
                            "STO" -> convert2.id = 4
                            "ULITE" -> convert2.id = 5
                            "USTAND" -> convert2.id = 6
                            "UPRO" -> convert2.id = 7
                            "XS" -> convert2.id = 8
                            "V2" -> convert2.id = 9
                            "DL012" -> convert2.id = 10
                            "CRTBL" -> convert2.id = 11
                            "SMP1" -> convert2.id = 12
                            "SMP2" -> convert2.id = 13
                            "SMPN" -> convert2.id = 14
                            else -> convert2.id = 99
                        }
                        convert2
                    })
        }
        return tarrifsAvaliable
    }

    fun saveTariffs(tariffsAvailable: List<TariffsAvailable>): Future<Unit> = doAsync(errorReceiver) {
        // toMap keeps the last fee for a repeated code, so entries for "XS" with fees 5 then 7
        // save 7.
        tariffRepository.saveTariffParams(tariffsAvailable.map { it.code to it.fee }.toMap(HashMap()))
        pending = true
    }

    /**
     * Unlike the other methods, this runs on the caller's thread, and applyTariff calls it from
     * inside its background task.
     */
    fun findTariff(code: String) = tariffRepository.getTariff(code)

    /**
     * This changes only the passed profile object in memory; it does not save it.
     */
    fun applyTariff(userProfile: UserProfile) = doAsync(errorReceiver) {
        val tariff = Objects.requireNonNull(userProfile).tariff
        val findTariff = findTariff(tariff.code)
        userProfile.tariff.status = "active"
        userProfile.tariff.name = findTariff.name
        userProfile.tariff.desc = findTariff.description
        // The parameters string must hold a JSON object. If parsing fails, status, name and desc
        // have already been changed, and the error goes to errorReceiver.
        userProfile.tariff.paramsObject = JSONObject(findTariff.parameters)
    }
}
