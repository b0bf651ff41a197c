/*
 * Gson model of one history entry: a prize and its date, as strings.
 */
package by.com.bratetra.assistant4life.ponycorn.models

import com.google.gson.annotations.SerializedName

data class PonyHistory(
    @SerializedName("prize") val prize: String,
    @SerializedName("date") val date: String
)
