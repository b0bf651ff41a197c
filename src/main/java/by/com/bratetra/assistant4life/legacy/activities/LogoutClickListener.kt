/*
 * On click, passes the bound activity to LifeDrawerActivity.retryTaskFromActivity, ignoring which
 * dialog or button fired.
 */
package by.com.bratetra.assistant4life.legacy.activities

import android.content.DialogInterface

internal class LogoutClickListener(internal val activity: LifeDrawerActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        LifeDrawerActivity.retryTaskFromActivity(activity)
    }
}
