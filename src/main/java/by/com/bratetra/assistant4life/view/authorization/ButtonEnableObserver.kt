/*
 * Reacts to each login result by posting FinishAuthRunnable to the primary button's message queue
 * with a 500 ms delay.
 */
package by.com.bratetra.assistant4life.view.authorization

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import by.com.bratetra.assistant4life.ViewIds

internal class ButtonEnableObserver(val host: SubmitClickListener) : Observer<Boolean> {

    override fun onChanged(successAuthorization: Boolean?) {

        host.activity.findCachedView<AppCompatButton>(ViewIds.primaryButton).run {
            postDelayed(FinishAuthRunnable(this@ButtonEnableObserver), 500)
        }
    }
}
