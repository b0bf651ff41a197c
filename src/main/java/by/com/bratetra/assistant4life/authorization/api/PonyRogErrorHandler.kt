/*
 * When the call throws, publishes a fixed PonyRog of "error", null, -1, two zeros, two fixed
 * message texts and an empty string, so observers always receive a value to render.
 */
package by.com.bratetra.assistant4life.authorization.api

import androidx.lifecycle.MutableLiveData

import by.com.bratetra.assistant4life.ponycorn.models.PonyRog

internal class PonyRogErrorHandler(private val liveData: MutableLiveData<PonyRog>) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        liveData.value = PonyRog(
            "error",
            null,
            -1,
            0,
            0,
            "Произошла ошибка",
            "Возможно отключился интернет или произошла ошибка на сервере",
            ""
        )
    }
}
