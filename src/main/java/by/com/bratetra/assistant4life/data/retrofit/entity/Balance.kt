/*
 * Gson model of the plain balance reply, where SerializedName maps each JSON key to a property.
 * stateTp is read from the "stateTpRu" key. The nested balances object carries per-service lists.
 */
package by.com.bratetra.assistant4life.data.retrofit.entity

import com.google.gson.annotations.SerializedName

/**
 * Класс для получения баланса обычной банды.
 */
data class Balance(
    @SerializedName("msisdn")
    val msisdn: String,
    @SerializedName("balance")
    val balance: String,
    @SerializedName("tariffName")
    val tariffName: String,
    @SerializedName("tariffCost")
    val tariffCost: String,
    @SerializedName("nextTrigger")
    val nextTrigger: String,
    @SerializedName("stateTpRu")
    val stateTp: String,
    @SerializedName("status")
    val status: String?,
    @SerializedName("balances")
    val balances: BalancesContainer
) {

    /**
     * A missing SMS, GPRS or MOC key leaves the matching nullable list null.
     */
    inner class BalancesContainer(
        @SerializedName("SMS")
        val sms: List<BalanceEntity>?,
        @SerializedName("GPRS")
        val gprs: List<BalanceEntity>?,
        @SerializedName("MOC")
        val moc: List<BalanceEntity>?
    )

    /**
     * Implements the domain Balance, so TariffBalanceConverter can hand these lists on without
     * copying; title comes from "ruTitle".
     */
    inner class BalanceEntity(
        @SerializedName("ruTitle")
        override val title: String,
        @SerializedName("value")
        override val value: String
    ) : by.com.bratetra.assistant4life.domain.model.Balance
}
