/*
 * Runs authorization work off the main thread through Anko's doAsync and returns the results as
 * LiveData. Each call to loadCredentials, login or requestReset creates a new MutableLiveData and
 * passes it, along with this view model, to a task object that fills it. waitSeconds instead posts
 * to the shared state field. Exceptions thrown in any of these background blocks go to
 * errorReceiver.
 */
package by.com.bratetra.assistant4life.view.authorization

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import by.com.bratetra.assistant4life.data.AccountRepository
import by.com.bratetra.assistant4life.data.AuthorizationRepository
import by.com.bratetra.assistant4life.data.CredentialsRepository
import by.com.bratetra.assistant4life.domain.model.account.Credentials
import by.com.bratetra.assistant4life.domain.model.account.ResetCredentials
import org.jetbrains.anko.doAsync
import java.util.concurrent.Future

class AuthorizationViewModel(
    val accountRepository: AccountRepository,
    val authorizationRepository: AuthorizationRepository,
    val settingsRepository: CredentialsRepository,
    private val errorReceiver: (Throwable) -> Unit
) : ViewModel() {

    val state: MutableLiveData<Any?> = MutableLiveData()

    fun waitSeconds(seconds: Long): Future<Unit> {

        return doAsync(errorReceiver) {

            Thread.sleep(seconds * 1000)
            // postValue is used rather than setValue because this runs on a background thread. For
            // example, waitSeconds(1) sleeps for 1000 ms and then posts 1.
            state.postValue(seconds)
        }
    }

    fun loadCredentials(): MutableLiveData<List<Credentials>> {

        val data = MutableLiveData<List<Credentials>>()
        data.doAsync(errorReceiver, CredentialsListLoader(data, this))
        return data
    }

    fun login(phone: String, password: String): MutableLiveData<Boolean> {

        val data = MutableLiveData<Boolean>()
        data.doAsync(errorReceiver, CredentialsSaver(data, this, phone, password))
        return data
    }

    fun requestReset(phone: String): MutableLiveData<ResetCredentials> {

        val data = MutableLiveData<ResetCredentials>()
        data.doAsync(errorReceiver, ResetCredentialsLoader(data, this, phone))
        return data
    }
}
