/*
 * Runnable that sets the activity's exit-pending state back to false when run.
 */
package by.com.bratetra.assistant4life.legacy.activities

internal class DismissProgressRunnable(internal val activity: LifeDrawerActivity) : Runnable {

    override fun run() {
        activity.setExitPending(false)
    }
}
