/*
 * When the call throws, publishes a PonyWin fallback of "error", an empty string, two fixed
 * message texts and another empty string, so observers always receive a value.
 */
package by.com.bratetra.assistant4life.authorization.api

import androidx.lifecycle.MutableLiveData

import by.com.bratetra.assistant4life.ponycorn.models.PonyWin

internal class PonyWinErrorHandler(private val liveData: MutableLiveData<PonyWin>) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        liveData.value = PonyWin(
            "error",
            "",
            "Возможно отключился интернет или произошла ошибка на сервере",
            "Произошла ошибка",
            ""
        )
    }
}
