/*
 * State of the rog screen; unannotated fields use their own names as JSON keys. Only imageUrl may
 * be null, and clearRog sets imageRes to -1.
 */
package by.com.bratetra.assistant4life.ponycorn.models

import com.google.gson.annotations.SerializedName

data class PonyRog(
        val status:String,
        val imageUrl: String?,
        val imageRes: Int,
        val wait: Int,
        val day: Int,
        @SerializedName("maintext") val mainText: String,
        @SerializedName("addtext") val addText: String,
        @SerializedName("status_horse") val statusHorse: String
)
