/*
 * Gson response model holding a status string and the list of history entries.
 */
package by.com.bratetra.assistant4life.ponycorn.models

import com.google.gson.annotations.SerializedName

data class PonyHistoryResponse(
        @SerializedName("status") val status: String,
        @SerializedName("history") val history: List<PonyHistory>
)
