/*
 * Closes the authorization screen when a login result arrives. It hides progress, then either
 * returns RESULT_OK with the intent for add-account requests or starts MainStartActivity, and
 * finishes the activity.
 */
package by.com.bratetra.assistant4life.view.authorization

import android.app.Activity
import by.com.bratetra.assistant4life.legacy.activities.MainStartActivity
import org.jetbrains.anko.startActivity

internal class FinishAuthRunnable(private val host: ButtonEnableObserver) : Runnable {

    override fun run() {

        host.host.activity.progressVisible(false)

        with(host.host.activity) {

            if (isAddAccountIntent(intent)) {
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                startActivity<MainStartActivity>()
            }
        }

        host.host.activity.finish()
    }
}
