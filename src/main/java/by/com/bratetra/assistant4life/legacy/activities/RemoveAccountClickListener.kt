/*
 * Starts removing an app account: shows the progress bar, finds the AccountManager account of this
 * package's type with the same name, clears its stored token and calls removeAccount. A
 * RemoveAccountCallback finishes the work. If no name matches, nothing is removed and the progress
 * bar stays visible.
 */
package by.com.bratetra.assistant4life.legacy.activities

import android.accounts.AccountManager
import android.content.DialogInterface
import by.com.bratetra.assistant4life.legacy.AppPreferences
import by.com.bratetra.assistant4life.legacy.models.authorization.AccountData

internal class RemoveAccountClickListener(val activity: LifeDrawerActivity, val account: AccountData) : DialogInterface.OnClickListener {


    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.setProgressBarVisible(true)
        val accountManager = AccountManager.get(activity)
        val accounts = accountManager.getAccountsByType(activity.packageName)

        for (i in accounts.indices) {
            val acc = accounts[i]
            if (acc.name == account.name) {
                AppPreferences.clearToken(activity, account.name)
                // The full account array goes to the callback so that it can renumber the
                // remaining accounts afterwards.
                accountManager.removeAccount(acc, RemoveAccountCallback(this, accounts, accountManager), null)
                break
            }
        }
    }
}
