/*
 * Publishes the rules body only for a 2xx response with a body; a non-2xx code or an empty body
 * yields the same "error"-plus-empty-string fallback as PonyRulesErrorHandler.
 */
package by.com.bratetra.assistant4life.authorization.api

import androidx.lifecycle.MutableLiveData

import by.com.bratetra.assistant4life.ponycorn.models.PonyRules

import retrofit2.Response

internal class PonyRulesHandler(private val liveData: MutableLiveData<PonyRules>) : (Response<PonyRules>) -> Unit {

    override fun invoke(response: Response<PonyRules>) {
        if (response.isSuccessful && response.body() != null)
            liveData.value = response.body()
        else {
            liveData.value = PonyRules(
                "error",
                ""
            )
        }
    }
}
