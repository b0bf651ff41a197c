/*
 * Timer task that resets the owning view model's state to 0 from the timer thread, using
 * postValue.
 */
package by.com.bratetra.assistant4life.view.authorization

import java.util.TimerTask

class ProgressResetTask(private val delayedTimerTask: DelayedTimerTask) : TimerTask() {
    override fun run() {
        delayedTimerTask.viewModel.state.postValue(0)
    }
}
