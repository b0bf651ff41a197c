/*
 * Room row for the Tariffs table, keyed by code, that also implements the domain Tariff and writes
 * itself to a Parcel. Only fee and isAvailable can change after construction. The repository
 * changes those two fields in place before writing rows back.
 */
package by.com.bratetra.assistant4life.data.room.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import by.com.bratetra.assistant4life.domain.model.Tariff

@Entity(primaryKeys = ["code"], tableName = "Tariffs")
class TariffEntity(override val code: String,
                   override var fee: String,
                   override val name: String,
                   override val description: String,
                   override val parameters: String,
                   override var isAvailable: Boolean = false) : Tariff {

    /**
     * Copies a domain Tariff; isAvailable is not taken from it and starts false.
     */
    constructor(tariff: Tariff) : this(tariff.code, tariff.fee, tariff.name, tariff.description, tariff.parameters)

    /**
     * Reads the fields in exactly the order writeToParcel writes them; the strings come from
     * non-null fields, so the null checks hold for data written by this class.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(fee)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(parameters)
        // The flag is written as one byte, 1 for true, and any nonzero byte reads back as true.
        parcel.writeByte(if (isAvailable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * All six fields must match, so two rows with the same code but a different fee or flag are
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TariffEntity) return false

        if (code != other.code) return false
        if (fee != other.fee) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (parameters != other.parameters) return false
        if (isAvailable != other.isAvailable) return false

        return true
    }

    /**
     * Mixes the same six fields with the factor 31, keeping equal objects' hashes equal.
     */
    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + fee.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + parameters.hashCode()
        result = 31 * result + if (isAvailable) 1 else 0
        return result
    }

    override fun toString(): String {
        return "TariffEntity(code=$code, fee=$fee, name=$name, description=$description, parameters=$parameters, isAvailable=$isAvailable)"
    }

    /**
     * Named CREATOR so that Parcelable readers find the factory that rebuilds entities from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<TariffEntity> {
        override fun createFromParcel(parcel: Parcel): TariffEntity = TariffEntity(parcel)

        override fun newArray(size: Int): Array<TariffEntity?> = arrayOfNulls(size)
    }
}
