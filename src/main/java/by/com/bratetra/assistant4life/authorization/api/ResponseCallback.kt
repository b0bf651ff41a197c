/*
 * Adapts two nullable lambdas to a Retrofit Callback; onResponse runs for every HTTP reply, 4xx
 * and 5xx too, so onSuccess must check isSuccessful itself.
 */
package by.com.bratetra.assistant4life.authorization.api

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResponseCallback(
    private val onSuccess: ((Response<*>) -> Unit)?, private val onFailure: ((Throwable) -> Unit)?
) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        onFailure?.invoke(t)
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        onSuccess?.invoke(response)
    }
}
