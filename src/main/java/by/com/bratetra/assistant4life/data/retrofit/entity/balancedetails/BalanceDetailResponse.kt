/*
 * Gson-mapped balance-details response: monetary balances that double as domain MonetaryBalance
 * objects, plus per-service containers holding info-table rows and service status data.
 */
package by.com.bratetra.assistant4life.data.retrofit.entity.balancedetails

import androidx.annotation.Keep

import by.com.bratetra.assistant4life.domain.model.balancedetails.MonetaryBalance

import com.google.gson.annotations.SerializedName

@Keep
data class BalanceDetailResponse(
    val monetaryBalances: List<MonetaryBalanceEntity>,
    val balances: List<BalanceDetailContainer>
) {

    /**
     * icon is a var, unlike the other fields, so it can be reassigned after parsing.
     */
    data class MonetaryBalanceEntity(
        override var icon: String,
        override val name: String,
        override val value: String
    ) : MonetaryBalance

    data class BalanceDetailContainer(
        @SerializedName("infotable")
        val infoTable: List<InfoTable>,
        val serviceNameRu: String,
        val serviceData: ServiceData
    )

    data class InfoTable(
        val label: String,
        val omCode: String,
        val pocketLabel: String,
        val typeBal: String,
        val value: String,
        val group: String,
        @SerializedName("END_DATE_FORMATTED")
        val endDate: String
    )

    /**
     * endTime is declared nullable, so readers must handle null.
     */
    data class ServiceData(
        val endTime: String?,
        val status: String
    )
}
