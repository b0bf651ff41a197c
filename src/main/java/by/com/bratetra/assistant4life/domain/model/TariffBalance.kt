package by.com.bratetra.assistant4life.domain.model

/**
 * Money balance, tariff and remaining bundles of one subscriber.
 */
interface TariffBalance {
    val msisdn: String
    val balance: String
    val tariffName: String
    val tariffCost: String
    val nextTrigger: String
    val stateTp: String
    val status: String
    val balances: BalancesContainer
}
