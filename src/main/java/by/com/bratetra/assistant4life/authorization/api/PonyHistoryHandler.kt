/*
 * Publishes the parsed history to LiveData only for a 2xx response with a body; any other
 * response, such as a 404 or an empty body, gets a fallback of "error" and an empty list.
 */
package by.com.bratetra.assistant4life.authorization.api

import androidx.lifecycle.MutableLiveData

import by.com.bratetra.assistant4life.ponycorn.models.PonyHistoryResponse

import retrofit2.Response

internal class PonyHistoryHandler(private val liveData: MutableLiveData<PonyHistoryResponse>) : (Response<PonyHistoryResponse>) -> Unit {

    override fun invoke(response: Response<PonyHistoryResponse>) {
        if (response.isSuccessful && response.body() != null)
            liveData.value = response.body()
        else {
            liveData.value = PonyHistoryResponse(
                "error",
                ArrayList()
            )
        }
    }
}
