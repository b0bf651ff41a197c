package by.com.bratetra.assistant4life.legacy.activities

import android.content.DialogInterface

/**
 * Click handler that does nothing; any dismissal is left to the dialog.
 */
internal object SilentClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {

    }
}
