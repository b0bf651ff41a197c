/*
 * When the call throws, publishes PonyRules with "error" and an empty string, so observers still
 * get a value.
 */
package by.com.bratetra.assistant4life.authorization.api

import androidx.lifecycle.MutableLiveData

import by.com.bratetra.assistant4life.ponycorn.models.PonyRules

internal class PonyRulesErrorHandler(private val liveData: MutableLiveData<PonyRules>) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        liveData.value = PonyRules(
            "error",
            ""
        )
    }
}
