/*
 * Handles a password-reset response. It hides progress, stores the current time in Unix seconds as
 * the last reset date, and then shows the outcome.
 */
package by.com.bratetra.assistant4life.view.authorization

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import by.com.bratetra.assistant4life.R
import by.com.bratetra.assistant4life.ViewIds
import by.com.bratetra.assistant4life.domain.model.account.ResetCredentials
import by.com.bratetra.assistant4life.legacy.AppPreferences

internal class ResetCredentialsObserver(private val host: SubmitClickListener) :
    Observer<ResetCredentials> {

    override fun onChanged(credentials: ResetCredentials?) {

        host.activity.progressVisible(false)
        // The reset date is stored before the result is checked, so a failed reset also starts the
        // 120-second lock in SubmitClickListener.
        AppPreferences.setLastResetDate(host.activity, System.currentTimeMillis() / 1000)

        when {

            // A null emission throws here. On success, an empty message is shown with the result
            // flag and the secondary button is clicked. Otherwise the response message is shown,
            // or unknown_error when that message is null.
            credentials!!.result -> {

                host.activity.showMessage("", credentials.result, trustedSource = true)
                host.activity.findCachedView<AppCompatButton>(ViewIds.secondaryButton).performClick()
            }
            credentials.message != null -> {

                host.activity.showMessage(credentials.message!!, trustedSource = true)
            }
            else -> host.activity.showMessage(
                host.activity.getString(R.string.unknown_error),
                trustedSource = true
            )
        }
    }
}
