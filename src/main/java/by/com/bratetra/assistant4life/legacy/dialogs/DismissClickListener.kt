/*
 * Closes the given dialog when the view it is attached to is clicked.
 */
package by.com.bratetra.assistant4life.legacy.dialogs

import android.app.Dialog
import android.view.View

internal class DismissClickListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
