/*
 * Completes an account removal started by RemoveAccountClickListener. When the AccountManager
 * future reports true, it asks the server to delete the support device for this account and this
 * installation's Firebase instance ID, using a callback that ignores the reply. It then deletes
 * the account's cached photo and renumbers the other accounts' "position" user data. Finally it
 * refreshes the activity's account list. A false result or a canceled, IO or authenticator error
 * only hides the progress bar.
 */
package by.com.bratetra.assistant4life.legacy.activities

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import by.com.bratetra.assistant4life.legacy.api.EmptyCallback
import com.google.firebase.iid.FirebaseInstanceId
import java.io.File
import java.io.IOException

internal class RemoveAccountCallback internal constructor(internal val parent: RemoveAccountClickListener, internal val accounts: Array<Account>, internal val accountManager: AccountManager) : AccountManagerCallback<Boolean> {

    override fun run(future: AccountManagerFuture<Boolean>) {
        try {
            val bool = future.result
            if (!bool!!) {
                parent.activity.setProgressBarVisible(false)
                return
            }
        } catch (e: OperationCanceledException) {
            e.printStackTrace()
            parent.activity.setProgressBarVisible(false)
            return
        } catch (e: IOException) {
            e.printStackTrace()
            parent.activity.setProgressBarVisible(false)
            return
        } catch (e: AuthenticatorException) {
            e.printStackTrace()
            parent.activity.setProgressBarVisible(false)
            return
        }

        val instanceId = FirebaseInstanceId.getInstance().id
        parent.activity.getLifeApi().deleteSupportDevice(parent.account.getName(), instanceId).enqueue(EmptyCallback())
        val file = File(parent.activity.getExternalFilesDir(null), parent.account.getName() + ".jpg")
        if (file.exists()) {
            file.delete()
        }
        // Renumbering uses the snapshot taken before removal with the removed name filtered out;
        // for example A, B, C with B removed gives A position 0 and C position 1.
        val remaining = accounts.filter { it.name != parent.account.getName() }
        for (i in remaining.indices) {
            accountManager.setUserData(remaining[i], "position", i.toString())
        }
        parent.activity.refreshAccountList()
        parent.activity.setProgressBarVisible(false)
    }
}
