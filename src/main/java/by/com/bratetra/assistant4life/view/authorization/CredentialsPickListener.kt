/*
 * When the user confirms, fills the phone and password fields from the credentials entry that is
 * checked in the dialog's list.
 */
package by.com.bratetra.assistant4life.view.authorization

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.appcompat.widget.AppCompatEditText
import by.com.bratetra.assistant4life.R
import by.com.bratetra.assistant4life.ViewIds
import by.com.bratetra.assistant4life.domain.model.account.Credentials

internal class CredentialsPickListener(private val activity: AuthorizationActivity, private val credentials: List<Credentials>) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, whichButton: Int) {

        // The dialog is cast to android.app.AlertDialog, so it must be one. checkedItemPosition is
        // used as the index into credentials, so position 1 picks the second entry.
        val selectedPosition = (dialog as AlertDialog).listView.checkedItemPosition
        // An empty list leaves both fields unchanged.
        if (credentials.isNotEmpty()) {
            // The phone field receives msisdn formatted through the msisdn_number string resource.
            activity.findCachedView<AppCompatEditText>(ViewIds.phone).setText(
                activity.getString(R.string.msisdn_number, credentials[selectedPosition].msisdn)
            )
            activity.findCachedView<AppCompatEditText>(ViewIds.password).setText(
                credentials[selectedPosition].password
            )
        }
    }
}
