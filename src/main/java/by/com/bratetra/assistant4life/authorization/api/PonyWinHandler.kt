/*
 * Publishes the win body only for a 2xx response whose body has non-empty prize and statusHorse; a
 * 200 with an empty prize still gets the fallback, which differs from PonyWinErrorHandler's only
 * in its third field's text.
 */
package by.com.bratetra.assistant4life.authorization.api

import androidx.lifecycle.MutableLiveData

import by.com.bratetra.assistant4life.ponycorn.models.PonyWin

import retrofit2.Response

internal class PonyWinHandler(private val liveData: MutableLiveData<PonyWin>) : (Response<PonyWin>) -> Unit {

    override fun invoke(response: Response<PonyWin>) {
        if (response.isSuccessful &&  response.body() != null && !response.body()?.prize.isNullOrEmpty() && !response.body()?.statusHorse.isNullOrEmpty())
            liveData.value = response.body()
        else {
            liveData.value = PonyWin(
                "error",
                "",
                "Ой, что-то пошло не так. Возвращайся чуть позже и попробуй еще!",
                "Произошла ошибка",
                ""
            )
        }
    }
}
