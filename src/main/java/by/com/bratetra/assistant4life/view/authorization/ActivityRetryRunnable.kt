/*
 * Runnable that, when run, calls d() on the activity's phoneInputWatcher.
 */
package by.com.bratetra.assistant4life.view.authorization

internal class ActivityRetryRunnable(private val activity: AuthorizationActivity) : Runnable {

    override fun run() {
        activity.phoneInputWatcher.d()
    }
}
