/*
 * Dialog button listener that dismisses its dialog. The dialog argument must not be null.
 */
package by.com.bratetra.assistant4life.view.authorization

import android.content.DialogInterface

internal object DismissDialogListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, whichButton: Int) {
        dialog!!.dismiss()
    }
}
