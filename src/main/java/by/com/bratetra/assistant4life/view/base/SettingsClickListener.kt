/*
 * Dialog button listener that opens the system app details screen for this package, where the user
 * can grant permissions by hand.
 */
package by.com.bratetra.assistant4life.view.base

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class SettingsClickListener(private val activity: BaseActivity)  : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The package URI uses a fixed name, so it has to match the application id.
        activity.startActivity(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:by.com.bratetra.assistant4life")
            )
        )
    }
}
