package by.com.bratetra.assistant4life.view.authorization

import java.util.Timer

/**
 * Schedules ProgressResetTask, which posts 0 into the view model's state; ResendTimerObserver
 * takes the resend countdown from there.
 */
class DelayedTimerTask(val viewModel: AuthorizationViewModel) {

    fun schedule(delayMillis: Long) {
        Timer(true).schedule(ProgressResetTask(this), delayMillis)
    }
}
