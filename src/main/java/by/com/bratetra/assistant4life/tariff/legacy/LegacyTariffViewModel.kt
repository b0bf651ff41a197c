/*
 * Bridges the tariff screens to TariffRepository. Clearing, loading, fee saving and activation
 * each run in an Anko background task that hands exceptions to errorReceiver. Results go to a
 * fresh LiveData on each call. The two map builders parse a tariff's JSON parameters on the
 * calling thread: one into a summary map keyed cost, name, desc and fee, the other into an ordered
 * map of parameter rows.
 */
package by.com.bratetra.assistant4life.tariff.legacy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import by.com.bratetra.assistant4life.data.TariffRepository
import by.com.bratetra.assistant4life.domain.model.Tariff
import by.com.bratetra.assistant4life.legacy.models.profile.UserProfile
import by.com.bratetra.assistant4life.legacy.models.tariff.TariffsAvailable
import java.util.concurrent.Future
import org.jetbrains.anko.doAsync
import org.json.JSONObject

class LegacyTariffViewModel constructor(
        private val tariffRepository: TariffRepository,
        private val errorReceiver: (Throwable) -> Unit) : ViewModel() {


    /**
     * Clears stored tariffs off the main thread, and the returned Future lets a caller wait for
     * this before reloading.
     */
    fun refreshTariffs() = doAsync(errorReceiver) {
        tariffRepository.clearTariffs()
    }

    /**
     * Each call returns a new LiveData that gets one value; if the query throws, errorReceiver is
     * called and nothing is posted.
     */
    fun loadTariffs(): MutableLiveData<List<Tariff>> = MutableLiveData<List<Tariff>>().apply {
        doAsync(errorReceiver) {
            postValue(tariffRepository.getAllTariffs())
        }
    }

    fun saveFees(tariffsAvailable: List<TariffsAvailable>): MutableLiveData<Unit> = MutableLiveData<Unit>().apply {
        doAsync(errorReceiver) {
            // toMap keeps the last fee for a repeated code, so codes A:1 and A:2 save A=2.
            tariffRepository.saveTariffParams(tariffsAvailable.map { tariff -> Pair(tariff.code, tariff.fee) }.toMap())
            postValue(Unit)
        }
    }

    /**
     * Runs synchronously on the caller's thread.
     */
    fun getTariff(code: String): Tariff {
        return tariffRepository.getTariff(code)
    }

    fun toSummaryMap(tariff: Tariff): java.util.HashMap<String, String> {
        val params = JSONObject(tariff.parameters)
        val keys = params.keys()
        val summaryMap = HashMap<String, String>()
        var key: String

        for (item in keys) {
            key = item
            val value = params.optString(key)
            // Either price key sets cost, and if both occur, the one iterated later wins. All
            // characters except digits and commas are stripped, so "12,50 per month" gives
            // "12,50".
            if (key == "Цена пакета" || key == "Стоимость услуги") {
                if (value == "Без абонентской платы!") {
                    summaryMap["cost"] = "0"
                } else
                    summaryMap["cost"] = value
                        .replace(Regex("[^\\d,]"), "")
            }
        }
        // These are set after the loop, so the three keys always hold the tariff's own fields.
        summaryMap["name"] = tariff.name
        summaryMap["desc"] = tariff.description
        summaryMap["fee"] = tariff.fee
        return summaryMap
    }

    fun toParameterMap(tariff: Tariff): LinkedHashMap<String, String> {
        val params = JSONObject(tariff.parameters)
        val keys = params.keys()
        val parameterLinkedMap = LinkedHashMap<String, String>()

        for (item in keys) {
            var key: String
            var value: String
            key = item
            value = params.optString(key)
            when {
                key == "Скорость" -> {
                    // An unlimited speed is stored with its phrase as the key and an empty value,
                    // not as a key and value row.
                    if (value == "без ограничения максимальной скорости")
                        parameterLinkedMap[value] = ""
                    else
                        parameterLinkedMap[key] = value
                }
                key == "full_description" -> parameterLinkedMap[key] = ""
                // the package price entry is left out of the parameter list
                key == "Цена пакета" && key != "Стоимость услуги" -> {
                }
                else -> {
                    // The literal text "null" from the JSON is shown as an empty value, the same
                    // as a missing value.
                    if (value.isEmpty() || value == "null")
                        parameterLinkedMap[key] = ""
                    else
                        parameterLinkedMap[key] = value
                }
            }
        }
        return parameterLinkedMap
    }

    /**
     * Changes the in-memory profile tariff on a background thread, so callers that read the new
     * fields need to wait on the returned Future first.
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
