/*
 * On click, starts a new LogoutTask for the activity on AsyncTask's serial executor, so it runs
 * only after any task queued there earlier.
 */
package by.com.bratetra.assistant4life.legacy.activities

import android.content.DialogInterface
import android.os.AsyncTask
import by.com.bratetra.assistant4life.legacy.logout.LogoutTask

internal class ExecuteTaskClickListener(internal val activity: LifeDrawerActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        LogoutTask(activity).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR)
    }
}
