/*
 * Empty implementation of BalanceDetail that declares no members.
 */
package by.com.bratetra.assistant4life.balancedetails.impl

import by.com.bratetra.assistant4life.domain.model.balancedetails.BalanceDetail

class BalanceDetailImpl : BalanceDetail {
}
