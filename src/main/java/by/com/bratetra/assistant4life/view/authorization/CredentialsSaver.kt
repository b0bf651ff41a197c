/*
 * Background task that logs in with a msisdn and password. It requests a token, builds an account
 * from the token and credentials, then either activates the matching known account or stores a new
 * one, and finally posts true.
 */
package by.com.bratetra.assistant4life.view.authorization

import androidx.lifecycle.MutableLiveData
import by.com.bratetra.assistant4life.account.model.AccountImpl
import by.com.bratetra.assistant4life.account.model.CredentialsImpl
import org.jetbrains.anko.AnkoAsyncContext

class CredentialsSaver(private val liveData: MutableLiveData<Boolean>,
                       private val viewModel: AuthorizationViewModel,
                       private val msisdn: String,
                       private val password: String) : (AnkoAsyncContext<MutableLiveData<Boolean>>) -> Unit {
    override fun invoke(asyncContext: AnkoAsyncContext<MutableLiveData<Boolean>>) {
        val credentials = CredentialsImpl(msisdn = msisdn, password = password)
        val token = viewModel.authorizationRepository.requestToken(credentials)
        val account = AccountImpl(token, credentials)
        // Accounts are matched by msisdn only. A known one is made active with the newly built
        // account instead of being saved a second time.
        if (viewModel.accountRepository.findAccount(account.credentials.msisdn) != null) {
            viewModel.accountRepository.setActiveAccount(account)
        } else {
            viewModel.accountRepository.saveAccount(account)
        }
        // If any call above throws, this line is skipped and nothing is posted.
        liveData.postValue(true)
    }
}
