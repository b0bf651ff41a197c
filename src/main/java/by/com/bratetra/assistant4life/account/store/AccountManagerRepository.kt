/*
 * Stores accounts in the Android AccountManager, using the package name as the account type, and
 * marks the current one active with a per-account user-data state flag. saveAccount and
 * setActiveAccount write the password, expiry and both tokens. getAccount reads them back into an
 * AccountImpl and deletes any active entry whose password or expiry is missing. isLoggedIn clears
 * the current active flag, so each writer calls it before marking its own account active. Every
 * call that reads an AccountManagerFuture result blocks until that result is ready.
 */
package by.com.bratetra.assistant4life.account.store

import android.accounts.AccountManager
import android.os.Bundle
import by.com.bratetra.assistant4life.data.AccountRepository
import by.com.bratetra.assistant4life.data.retrofit.entity.account.TokenEntity
import by.com.bratetra.assistant4life.domain.model.account.Account
import by.com.bratetra.assistant4life.account.model.AccountImpl
import by.com.bratetra.assistant4life.account.model.CredentialsImpl
import java.util.concurrent.TimeUnit

class AccountManagerRepository(
    private val accountManager: AccountManager,
    private val packageName: String
) : AccountRepository {

    /**
     * Keys and values for AccountManager user data and auth-token types; the expiry is stored as
     * absolute epoch seconds in string form.
     */
    companion object Constants {
        private const val State = "state"
        private const val ACTIVE = "active"
        private const val INACTIVE = "inactive"
        private const val Position = "position"
        private const val Token = "token"
        private const val RefreshToken = "refresh_token"
        private const val KEY_TOKEN_EXPIRATION_TIME = "KEY_TOKEN_EXPIRATION_TIME"
    }

    /**
     * Returns the first account flagged active, or null. If the password or the expiry is missing,
     * it removes that account, waits for the removal, and returns null rather than a partial
     * Account.
     */
    override fun getAccount(): Account? {
        return accountManager.getAccountsByType(packageName).find {
            accountManager.getUserData(it, Constants.State) == Constants.ACTIVE
        }?.run {
            val password = accountManager.getPassword(this) ?: kotlin.run {
                accountManager.removeAccount(this, null, null).result
                return null
            }

            // A stored value that is not numeric makes toLong throw NumberFormatException.
            val expirationTime = accountManager.getUserData(this, Constants.KEY_TOKEN_EXPIRATION_TIME)?.toLong() ?: kotlin.run {
                accountManager.removeAccount(this, null, null).result
                return null
            }

            // Both tokens are read back through getAuthToken, waiting on each result. The stored
            // expiry is absolute: a save at 1000 s with expiresIn 3600 gives 4600. The two empty
            // strings fill TokenEntity slots that this store does not keep.
            AccountImpl(
                credentials = CredentialsImpl(name, password),
                token = TokenEntity(
                    accountManager.getAuthToken(this, Constants.Token, null, null, null, null)
                        .result.getString(AccountManager.KEY_AUTHTOKEN),
                    "",
                    accountManager.getAuthToken(this, Constants.RefreshToken, null, null, null, null)
                        .result.getString(AccountManager.KEY_AUTHTOKEN),
                    expirationTime,
                    ""
                )
            )
        }
    }

    // Marks the active account as inactive; returns whether there was one.
    override fun isLoggedIn(): Boolean {
        return accountManager.getAccountsByType(packageName).find {
            accountManager.getUserData(it, Constants.State) == Constants.ACTIVE
        }?.run {
            accountManager.setUserData(this, Constants.State, Constants.INACTIVE)
            true
        } ?: false
    }

    override fun saveAccount(account: Account) {
        // When an active account exists, getAccount is non-null, so isLoggedIn runs, deactivates
        // it and returns true, and the new account becomes ACTIVE. When none exists, the first
        // test already gives ACTIVE.
        val state = if (getAccount() == null || isLoggedIn()) Constants.ACTIVE else Constants.INACTIVE
        // Every '+' is dropped, so '+123' becomes '123', which is the same form setActiveAccount
        // looks up.
        val msisdn = account.credentials.msisdn.replace("+", "")
        val acc = android.accounts.Account(msisdn, packageName)
        // Position is the account count before adding plus one; with two stored accounts it is
        // '3'.
        val len = accountManager.getAccountsByType(packageName).size + 1
        val data = Bundle().apply {
            putString(Constants.State, state)
            putString(Constants.Position, len.toString())
            putString(Constants.KEY_TOKEN_EXPIRATION_TIME,
                (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + account.token.expiresIn).toString()
            )
        }
        // If this name and type already exist, addAccountExplicitly returns false and the bundle
        // is not applied; the state is then set directly, and both tokens below are still set.
        if (!accountManager.addAccountExplicitly(acc, account.credentials.password, data)) {
            accountManager.setUserData(acc, Constants.State, state)
        }

        // The tokens are set after the add, so they apply to new entries and to ones that already
        // existed.
        accountManager.setAuthToken(acc, Constants.Token, account.token.accessToken)
        accountManager.setAuthToken(acc, Constants.RefreshToken, account.token.refreshToken)
    }

    /**
     * The match on the stored name is exact, so callers must strip '+' first, as saveAccount does.
     */
    override fun findAccount(name: String): android.accounts.Account? =
        accountManager.getAccountsByType(packageName).find { it.name == name }

    /**
     * Marks the named account active in place of the active one and refreshes its password,
     * expiry and both tokens.
     */
    override fun setActiveAccount(account: AccountImpl) =
        findAccount(account.credentials.msisdn.replace("+", "")).let {
            // The expiry is absolute: current epoch seconds plus expiresIn.
            val expDate = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + account.token.expiresIn
            // This clears the current active flag first. If the next line ran before it, two
            // accounts could be active at once and isLoggedIn might deactivate this one instead.
            isLoggedIn()
            with(accountManager) {
                setUserData(it, Constants.State, Constants.ACTIVE)
                setPassword(it, account.credentials.password)
                setUserData(it, Constants.KEY_TOKEN_EXPIRATION_TIME, expDate.toString())
                setAuthToken(it, Constants.Token, account.token.accessToken)
                setAuthToken(it, Constants.RefreshToken, account.token.refreshToken)
            }
        }
}
