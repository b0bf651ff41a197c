package by.com.bratetra.assistant4life.domain.model.balancedetails

import java.util.LinkedList

/**
 * Bundle groups as the server names them ("group"), in display order; UNKNOWN is any other group.
 */
enum class Category : BalanceDetail {
    GPRS,
    MOC,
    SMS,
    MMS,
    UNKNOWN;

    companion object {

        /**
         * A new queue of the groups that get a heading, in display order.
         */
        val elementsQueue: LinkedList<Category>
            get() = LinkedList(listOf(GPRS, MOC, SMS, MMS))
    }
}
