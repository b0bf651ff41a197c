/*
 * Gson fills error and description from the "error" and "error_description" JSON keys by
 * reflection despite the private setters; a missing key leaves null.
 */
package by.com.bratetra.assistant4life.error.impl

import by.com.bratetra.assistant4life.domain.model.error.NetworkError

import com.google.gson.annotations.SerializedName

class NetworkErrorResponse : NetworkError {

    @SerializedName("error")
    override var error: String? = null
        private set

    @SerializedName("error_description")
    override var description: String? = null
        private set
}
