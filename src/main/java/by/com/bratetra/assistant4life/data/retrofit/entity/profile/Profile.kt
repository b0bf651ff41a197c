/*
 * Holds a phone number with its balances, each giving a code, name, total amount and unit.
 */
package by.com.bratetra.assistant4life.data.retrofit.entity.profile

data class Profile(
        val balances: List<Balance>,
        val msisdn: String
) {

    inner class Balance(
            val code: String,
            val name: String,
            val total: Double,
            val unit: String
    )

}
