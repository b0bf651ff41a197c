/*
 * Background task for Anko's doAsync that reads the stored credentials list from the view model's
 * settings repository and posts it to the given LiveData.
 */
package by.com.bratetra.assistant4life.view.authorization

import androidx.lifecycle.MutableLiveData
import by.com.bratetra.assistant4life.domain.model.account.Credentials
import org.jetbrains.anko.AnkoAsyncContext

class CredentialsListLoader(private val liveData: MutableLiveData<List<Credentials>>,
                            private val viewModel: AuthorizationViewModel)  : (AnkoAsyncContext<MutableLiveData<List<Credentials>>>) -> Unit {
    override fun invoke(asyncContext: AnkoAsyncContext<MutableLiveData<List<Credentials>>>) {
        val credentialsList = viewModel.settingsRepository.getCredentialsList()
        // postValue is needed because invoke runs on a background thread, not the main thread.
        liveData.postValue(credentialsList)
    }
}
