package by.com.bratetra.assistant4life.domain.model

import android.os.Parcelable

/**
 * A tariff plan; parameters holds its parameters as JSON object text.
 */
interface Tariff : Parcelable {
    val code: String
    var fee: String
    val name: String
    val description: String
    val parameters: String
    var isAvailable: Boolean
}
