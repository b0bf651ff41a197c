/*
 * Gson model of a win; JSON keys name, description_text and short_text fill prize, prizeText and
 * mainText.
 */
package by.com.bratetra.assistant4life.ponycorn.models

import com.google.gson.annotations.SerializedName

data class PonyWin(
        @SerializedName("status") val status: String,
        @SerializedName("name") val prize: String,
        @SerializedName("description_text") val prizeText: String,
        @SerializedName("short_text") val mainText: String,
        @SerializedName("status_horse") val statusHorse: String
)
