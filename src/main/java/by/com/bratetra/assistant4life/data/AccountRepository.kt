/*
 * Contract for account storage: a login check, saving and activating accounts, finding an Android
 * platform account by username, and reading the current account.
 */
package by.com.bratetra.assistant4life.data

import by.com.bratetra.assistant4life.account.model.AccountImpl
import by.com.bratetra.assistant4life.domain.model.account.Account

interface AccountRepository {
    fun isLoggedIn(): Boolean
    fun saveAccount(account: Account)
    fun setActiveAccount(account: AccountImpl)
    fun findAccount(username: String): android.accounts.Account?
    fun getAccount(): Account?
}
