/*
 * Stateless singleton click handler that cancels its dialog, which also fires any cancel listener
 * set on it.
 */
package by.com.bratetra.assistant4life.legacy.activities

import android.content.DialogInterface

internal object CancelDialogListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
