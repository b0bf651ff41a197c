/*
 * Dialog click listener that does nothing when any button is pressed.
 */
package by.com.bratetra.assistant4life.view.authorization

import android.content.DialogInterface

internal object NoOpDialogListener :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, whichButton: Int) {
    }
}
