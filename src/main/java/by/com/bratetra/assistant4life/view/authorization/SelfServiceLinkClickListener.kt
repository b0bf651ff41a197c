/*
 * Opens a fixed web page in an app that handles ACTION_VIEW. If resolveActivity finds no such app,
 * the click does nothing instead of throwing ActivityNotFoundException.
 */
package by.com.bratetra.assistant4life.view.authorization

import android.content.Intent
import android.net.Uri
import android.view.View

internal class SelfServiceLinkClickListener(private val activity: AuthorizationActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {

        val webpage: Uri = Uri.parse("http://portal.example/")
        val intent = Intent(Intent.ACTION_VIEW, webpage)

        if (intent.resolveActivity(activity.packageManager) != null) {

            activity.startActivity(intent)
        }
    }
}
