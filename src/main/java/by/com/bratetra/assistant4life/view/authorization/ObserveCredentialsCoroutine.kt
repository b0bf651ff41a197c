/*
 * Loads saved credentials and observes the result with the activity as the lifecycle owner.
 */
package by.com.bratetra.assistant4life.view.authorization

internal class ObserveCredentialsCoroutine(val activity: AuthorizationActivity) {

    fun observe() {

        activity.viewModel.loadCredentials().observe(activity, CredentialsListObserver(this))
    }
}
