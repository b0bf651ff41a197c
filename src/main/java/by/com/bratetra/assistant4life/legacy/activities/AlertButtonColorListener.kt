/*
 * Recolors the dialog's positive and negative button text when it is shown, because getButton only
 * returns the buttons once the dialog has been created.
 */
package by.com.bratetra.assistant4life.legacy.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color

internal class AlertButtonColorListener(internal val dialog: AlertDialog) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        val nbutton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        nbutton.setTextColor(Color.parseColor("#002395"))
        val pbutton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        pbutton.setTextColor(Color.parseColor("#002395"))
    }
}
