/*
 * On click, opens the address stored under ARG_E in the fragment arguments with an ACTION_VIEW
 * intent, then closes the dialog.
 */
package by.com.bratetra.assistant4life.legacy.dialogs

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View

internal class OpenLinkClickListener(private val fragment: PromoDialogFragment, private val dialog: Dialog) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val args = fragment.arguments
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(args?.getString("ARG_E"))))
        dialog.dismiss()
    }
}
