/*
 * Background task that asks the authorization repository for reset credentials for one msisdn and
 * posts the result to the given LiveData.
 */
package by.com.bratetra.assistant4life.view.authorization

import androidx.lifecycle.MutableLiveData
import by.com.bratetra.assistant4life.domain.model.account.ResetCredentials
import org.jetbrains.anko.AnkoAsyncContext

class ResetCredentialsLoader(private val liveData: MutableLiveData<ResetCredentials>,
                             private val viewModel: AuthorizationViewModel,
                             private val msisdn: String)  : (AnkoAsyncContext<MutableLiveData<ResetCredentials>>) -> Unit {
    override fun invoke(asyncContext: AnkoAsyncContext<MutableLiveData<ResetCredentials>>) {
        val credential = viewModel.authorizationRepository.requestResetCredentials(msisdn)
        // postValue hands the value to the main thread. If several posts arrive before it runs,
        // observers see only the last one.
        liveData.postValue(credential)
    }
}
