/*
 * Passes a choice from a list dialog to one of three LifeDrawerActivity helpers, then closes the
 * dialog.
 */
package by.com.bratetra.assistant4life.legacy.activities

import android.content.DialogInterface

internal class LifeDrawerDialogListener : DialogInterface.OnClickListener {
    private val activity: LifeDrawerActivity

    internal constructor(activity: LifeDrawerActivity) {
        this.activity = activity
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        // which is the chosen item index; any other value, such as a button code, runs nothing but
        // still dismisses the dialog.
        when (which) {
            0 -> LifeDrawerActivity.openChatFromActivity(activity)
            1 -> LifeDrawerActivity.showCallConfirmDialog(activity)
            2 -> LifeDrawerActivity.sendFeedbackEmail(activity)
        }
        dialog.dismiss()
    }
}
