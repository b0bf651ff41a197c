/*
 * Shows the launching intent's ARG_MESSAGE extra when present. A missing extra shows nothing.
 */
package by.com.bratetra.assistant4life.view.authorization

internal class ShowIntentMessageLambda(private val activity: AuthorizationActivity) : () -> Unit {

    override fun invoke() {
        activity.intent.getStringExtra("ARG_MESSAGE")?.let { activity.showMessage(it) }
    }
}
