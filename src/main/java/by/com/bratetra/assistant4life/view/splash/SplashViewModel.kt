/*
 * Launch-screen view model that runs repository work on Anko background threads and returns a
 * fresh LiveData from each call. loadAccount posts the stored account.
 * authorizeWithStoredCredentials decrypts the saved credentials, requests a token, stores or
 * activates the account, and posts whether this succeeded. Exceptions inside the background blocks
 * go to errorReceiver, and no value is posted.
 */
package by.com.bratetra.assistant4life.view.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import by.com.bratetra.assistant4life.data.retrofit.entity.account.CredentialsEntity
import by.com.bratetra.assistant4life.domain.model.account.Account
import by.com.bratetra.assistant4life.account.model.AccountImpl
import by.com.bratetra.assistant4life.data.AccountRepository
import by.com.bratetra.assistant4life.data.AuthorizationRepository
import by.com.bratetra.assistant4life.crypto.AesDecryptor
import com.google.gson.Gson
import org.jetbrains.anko.doAsync

class SplashViewModel(private val accountRepository: AccountRepository,
                      private val authorizationRepository: AuthorizationRepository,
                      private val errorReceiver: (Throwable) -> Unit) : ViewModel(){

    private val cipherKey = "KEY_PLACEHOLDER_"

    fun loadAccount() : MutableLiveData<Account> {
        val accountLiveData = MutableLiveData<Account>()
        // Each call creates a new LiveData. Calling twice starts two loads, and observers of the
        // first LiveData do not see the second result.
        accountLiveData.doAsync(errorReceiver) {
            val account = accountRepository.getAccount()
            accountLiveData.postValue(account)
        }
        return accountLiveData
    }

    fun authorizeWithStoredCredentials() : MutableLiveData<Boolean> {
        val loginResultLiveData = MutableLiveData<Boolean>()
        loginResultLiveData.doAsync(errorReceiver) {
            val credentialsString = authorizationRepository.getCredentials()
            // Any decryption failure becomes an empty string. Gson parses an empty string to null,
            // so the login posts false instead of throwing.
            val decryptedCredentialsString = try {
                AesDecryptor.decrypt(
                    cipherKey, credentialsString)
            } catch (e: Exception) {
                ""
            }
            val credentials = Gson().fromJson(decryptedCredentialsString, CredentialsEntity::class.java)
            // All three values must be present. A decoded object missing msisdn or password posts
            // false without requesting a token.
            if (credentials != null && credentials.msisdn != null && credentials.password != null) {
                val token = authorizationRepository.requestToken(credentials)
                val account = AccountImpl(token = token, credentials = credentials)
                // This follows the same rule as CredentialsSaver: an account already known by
                // msisdn is made active, and otherwise it is saved.
                if (accountRepository.findAccount(account.credentials.msisdn!!) != null) {
                    accountRepository.setActiveAccount(account)
                } else {
                    accountRepository.saveAccount(account)
                }
                // If requestToken or a repository call throws, the exception goes to
                // errorReceiver, and neither true nor false is posted.
                loginResultLiveData.postValue(true)
            } else {
                loginResultLiveData.postValue(false)
            }
        }
        return loginResultLiveData
    }
}
