/*
 * Replaces the history LiveData value with a fallback whose first field is "error" and whose list
 * is empty, whenever the call throws before any response arrives.
 */
package by.com.bratetra.assistant4life.authorization.api

import androidx.lifecycle.MutableLiveData

import by.com.bratetra.assistant4life.ponycorn.models.PonyHistoryResponse

internal class PonyHistoryErrorHandler(private val liveData: MutableLiveData<PonyHistoryResponse>) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        liveData.value = PonyHistoryResponse(
            "error",
            ArrayList())
    }
}
