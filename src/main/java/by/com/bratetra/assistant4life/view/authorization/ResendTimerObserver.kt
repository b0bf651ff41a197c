/*
 * On each emission, runs the password-reset cooldown countdown. A device that is not good shows
 * the authorization timer straight away. A positive sendLocked shows the remaining seconds and
 * schedules the next tick. When sendLocked reaches zero, reset is unlocked, the primary button is
 * enabled, and the counter is set back to 120.
 */
package by.com.bratetra.assistant4life.view.authorization

import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import by.com.bratetra.assistant4life.ViewIds

internal class ResendTimerObserver(private val activity: AuthorizationActivity) :
    Observer<Any?> {

    override fun onChanged(unused: Any?) {

        when {

            !activity.isGoodDevice -> {
                activity.showAuthorizationTimer()
            }
            activity.sendLocked > 0 -> {
                // waitSeconds(1) posts to the view model's state one second later, which triggers
                // this observer again when it watches that state. For example, sendLocked 3 shows
                // 2, then 1, then 0, and then unlocks.
                activity.viewModel.waitSeconds(1)
                val text = "Следующая попытка сброса пароля будет доступна " +
                        "через ${--activity.sendLocked} сек"
                activity.findCachedView<TextView>(ViewIds.textInfoCard).text = text
            }
            else -> {
                activity.isResetLocked = false

                activity.findCachedView<AppCompatButton>(ViewIds.primaryButton).isEnabled = true
                activity.sendLocked = 120

                activity.showAuthorizationTimer()
            }
        }
    }
}
