/*
 * Converts an available-tariff model into a parcelable tariff entity. convert first replaces a
 * null fee, name, desc or paramsObject on the input itself and then builds the entity. The entity
 * stores the params object as a JSON string, and its availability starts as false. It writes five
 * strings and a flag byte in a fixed order, which the Parcel constructor reads back in that same
 * order.
 */
package by.com.bratetra.assistant4life.data.mapper.converter

import android.os.Parcel
import android.os.Parcelable
import by.com.bratetra.assistant4life.convert.BaseConverter
import by.com.bratetra.assistant4life.domain.model.Tariff
import by.com.bratetra.assistant4life.legacy.models.tariff.TariffsAvailable
import org.json.JSONObject

/**
 * Converts [TariffsAvailable] to [Tariff].
 *
 */
class TariffsAvailableToTariff : BaseConverter<TariffsAvailable, Tariff>(
    TariffsAvailable::class.java,
    Tariff::class.java
) {
    /**
     * Converts [TariffsAvailable] instance.
     *
     * @return [Tariff] instance with same parameters
     */
    override fun convert(inputValue: TariffsAvailable): Tariff {
        // Modifies the caller's object, so the defaults remain on it after conversion. They are
        // needed because the entity's constructor takes non-null strings.
        with(inputValue) {
            if (fee == null) {
                fee = ""
            }
            if (name == null) {
                name = ""
            }
            if (desc == null) {
                desc = ""
            }
            // An empty JSONObject serializes to "{}", so parameters is never the text "null".
            if (paramsObject == null) {
                paramsObject = JSONObject()
            }
        }
        return TariffEntity(inputValue)
    }

    class TariffEntity(override val code: String,
                       override var fee: String,
                       override val name: String,
                       override val description: String,
                       override val parameters: String,
                       override var isAvailable: Boolean = false) : Tariff {

        /**
         * Leaves isAvailable at its default, so every converted tariff starts unavailable.
         */
        constructor(tariffsAvailable: TariffsAvailable) :
                this(
                    tariffsAvailable.code,
                    tariffsAvailable.fee,
                    tariffsAvailable.name,
                    tariffsAvailable.desc,
                    tariffsAvailable.paramsObject.toString()
                )

        /**
         * Returns 0 because the entity holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(code)
            dest.writeString(fee)
            dest.writeString(name)
            dest.writeString(description)
            dest.writeString(parameters)
            // Writes the flag as byte 1 or 0. The Parcel constructor treats any non-zero byte as
            // true.
            dest.writeByte(if (isAvailable) 1.toByte() else 0)
        }

        class TariffEntityCreator : Parcelable.Creator<TariffEntity> {
            override fun createFromParcel(source: Parcel): TariffEntity {
                return TariffEntity(source)
            }

            override fun newArray(size: Int): Array<TariffEntity?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * readString()!! throws on a null string. writeToParcel writes none, since every field is
         * non-null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readByte().toInt() != 0
        )

        companion object {

            // @JvmField exposes CREATOR as a static field, which Android needs in order to
            // recreate Parcelable instances.
            @JvmField
            val CREATOR = TariffEntityCreator()
        }
    }
}
