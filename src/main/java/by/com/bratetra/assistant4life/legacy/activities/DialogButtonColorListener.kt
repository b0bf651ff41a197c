/*
 * Sets the same text color on the dialog's positive and negative buttons from onShow, since
 * getButton only returns the buttons once the dialog has been created.
 */
package by.com.bratetra.assistant4life.legacy.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color

internal class DialogButtonColorListener(internal val dialog: AlertDialog) : DialogInterface.OnShowListener {


    override fun onShow(dialogInterface: DialogInterface) {
        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton.setTextColor(Color.parseColor("#002395"))
        val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        negativeButton.setTextColor(Color.parseColor("#002395"))
    }
}
