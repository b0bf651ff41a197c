/*
 * Do-nothing click handler; AlertDialog buttons still dismiss the dialog on their own.
 */
package by.com.bratetra.assistant4life.legacy.activities

import android.content.DialogInterface

internal object IdleClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialoginterface: DialogInterface, i: Int) {

    }
}
