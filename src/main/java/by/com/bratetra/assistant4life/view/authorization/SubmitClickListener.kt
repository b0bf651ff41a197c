/*
 * On click, hides the keyboard and shows progress. It then either logs in with the masked phone
 * and the typed password, or requests a password reset. Results arrive as LiveData observed with
 * the activity as the lifecycle owner. ButtonEnableObserver handles login results, and
 * ResetCredentialsObserver handles reset results and stores the reset time that is read here.
 */
package by.com.bratetra.assistant4life.view.authorization

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import by.com.bratetra.assistant4life.ViewIds
import by.com.bratetra.assistant4life.getPhoneNumber
import by.com.bratetra.assistant4life.hideKeyboard
import by.com.bratetra.assistant4life.legacy.AppPreferences
import b.c.a.a.b_2

internal class SubmitClickListener(val activity: AuthorizationActivity, private val phoneMaskManager: b_2) : View.OnClickListener {

    override fun onClick(v: View?) {

        val clContainer = activity.findCachedView<ConstraintLayout>(ViewIds.authorizationContainer)
        clContainer.hideKeyboard()
        activity.progressVisible(true)
        // isPasswordLoginMode sends a login. Otherwise a password reset is requested, at most once
        // per 120 seconds.
        if (activity.isPasswordLoginMode) {

            activity.viewModel
                .login(
                    getPhoneNumber(phoneMaskManager),
                    activity.findCachedView<AppCompatEditText>(ViewIds.password).text.toString()
                )
                .observe(activity, ButtonEnableObserver(this))
        } else {

            val last = AppPreferences.getLastResetDate(activity)
            // Both values are in Unix seconds, matching ResetCredentialsObserver, which stores
            // currentTimeMillis / 1000.
            val now = System.currentTimeMillis() / 1000

            val res = now - last

            // More than 120 seconds must have passed. At exactly 120 seconds the reset is still
            // blocked.
            if (res > 120) {

                activity.viewModel
                    .requestReset(getPhoneNumber(phoneMaskManager))
                    .observe(activity, ResetCredentialsObserver(this))
            } else {

                activity.progressVisible(false)
                activity.showMessage(
                    "Сброс пароля временно заблокирован",
                    trustedSource = true
                )

                // This is the number of seconds still locked. For example, 30 seconds after the
                // last reset it is 120 - 30 = 90. ResendTimerObserver counts it down.
                activity.sendLocked = 120 - res.toInt()
            }
        }
    }
}
