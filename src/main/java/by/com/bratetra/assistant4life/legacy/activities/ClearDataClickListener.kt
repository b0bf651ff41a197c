/*
 * Reads the checked row of a single-choice AlertDialog list and starts a LogoutTask for the
 * activity. Row 0 runs the task with no arguments and row 1 passes "deleteAll". Any other
 * position, including -1 when nothing is checked, does nothing.
 */
package by.com.bratetra.assistant4life.legacy.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.AsyncTask
import by.com.bratetra.assistant4life.legacy.AppLog
import by.com.bratetra.assistant4life.legacy.logout.LogoutTask

internal class ClearDataClickListener(internal val activity: LifeDrawerActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val alertDialog = dialog as AlertDialog
        val listView = alertDialog.listView
        val selectedPosition = listView.checkedItemPosition
        AppLog.log(activity.getLogTag(), "selectedPosition: $selectedPosition")
        when (selectedPosition) {
            0 -> {
                // The serial executor runs this task only after any task queued there before it.
                LogoutTask(activity).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR)
            }
            1 -> {
                LogoutTask(activity).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "deleteAll")
            }
        }
    }
}
