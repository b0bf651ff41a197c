/*
 * Gson model carrying a status string and the rules text.
 */
package by.com.bratetra.assistant4life.ponycorn.models

import com.google.gson.annotations.SerializedName

data class PonyRules(
        val status: String,
        @SerializedName("text") val text: String
)
