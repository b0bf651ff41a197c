package by.com.bratetra.assistant4life.domain.model

/**
 * Remaining bundles by kind: SMS, internet (GPRS) and calls (MOC); a kind may be absent.
 */
interface BalancesContainer {
    val sms: List<Balance>?
    val gprs: List<Balance>?
    val moc: List<Balance>?
}
