/*
 * Publishes the status body for a 2xx response with a body; otherwise publishes a PonyRog with the
 * same fields as PonyRogErrorHandler's fallback except its second message text, so a bad response
 * and a thrown failure differ by that text.
 */
package by.com.bratetra.assistant4life.authorization.api

import androidx.lifecycle.MutableLiveData

import by.com.bratetra.assistant4life.ponycorn.models.PonyRog

import retrofit2.Response

internal class PonyRogHandler(private val liveData: MutableLiveData<PonyRog>) : (Response<PonyRog>) -> Unit {

    override fun invoke(response: Response<PonyRog>) {
        if (response.isSuccessful && response.body() != null)
            liveData.value = response.body()
        else {
            liveData.value = PonyRog(
                "error",
                null,
                -1,
                0,
                0,
                "Произошла ошибка",
                "Ой, что-то пошло не так. Возвращайся чуть позже и попробуй еще!",
                ""
            )
        }
    }
}
