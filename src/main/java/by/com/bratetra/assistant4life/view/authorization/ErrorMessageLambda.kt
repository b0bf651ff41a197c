/*
 * Deferred action that shows the stored error event's message on the activity. invoke only
 * delegates to showMessage.
 */
package by.com.bratetra.assistant4life.view.authorization

import by.com.bratetra.assistant4life.domain.model.error.ErrorEvent

internal class ErrorMessageLambda(private val activity: AuthorizationActivity, private val event: ErrorEvent) : () -> Unit {

    override fun invoke() {
        showMessage()
    }

    fun showMessage() {
        activity.showMessage(event.message)
    }
}
