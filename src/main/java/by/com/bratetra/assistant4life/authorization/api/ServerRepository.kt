/*
 * Implements the authorization and balance repositories over AuthApi and BackendApi. The token,
 * reset and balance methods execute their call on the calling thread and unwrap it with
 * bodyOrThrow. The balance answers then pass through ConverterRegistry. The four pony fetches
 * instead enqueue their call and hand back a fresh LiveData at once, with a success handler and an
 * error handler built around that LiveData. CLIENT_ID and CLIENT_SECRET are shared with the
 * refresh-token request.
 */
package by.com.bratetra.assistant4life.authorization.api

import androidx.lifecycle.MutableLiveData
import by.com.bratetra.assistant4life.convert.ConverterRegistry
import by.com.bratetra.assistant4life.data.AuthorizationRepository
import by.com.bratetra.assistant4life.data.BalanceRepository
import by.com.bratetra.assistant4life.domain.model.TariffBalance
import by.com.bratetra.assistant4life.domain.model.account.Credentials
import by.com.bratetra.assistant4life.domain.model.account.ResetCredentials
import by.com.bratetra.assistant4life.domain.model.account.Token
import by.com.bratetra.assistant4life.domain.model.balancedetails.BalanceDetail
import by.com.bratetra.assistant4life.ponycorn.models.PonyHistoryResponse
import by.com.bratetra.assistant4life.ponycorn.models.PonyRog
import by.com.bratetra.assistant4life.ponycorn.models.PonyRules
import by.com.bratetra.assistant4life.ponycorn.models.PonyWin
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response

/**
 * The operator's servers. The blocking calls run off the main thread and throw HttpException for
 * a refused request; the pony calls fill their LiveData when the answer arrives.
 */
class ServerRepository(
    private val authApi: AuthApi,
    private val backendApi: BackendApi,
    private val deviceId: String
) : AuthorizationRepository, BalanceRepository {

    companion object {
        // The app's OAuth client; placeholders in this copy, like the hosts.
        const val CLIENT_ID = "CLIENT_ID_PLACEHOLDER"
        const val CLIENT_SECRET = "CLIENT_SECRET_PLACEHOLDER"

        // Answered with the subscriber's encrypted credentials only inside the operator's mobile
        // network.
        private const val CREDENTIALS_URL = "api/v1/user/credentials"
    }

    /**
     * Null when the server gives no credentials for this connection.
     */
    override fun getCredentials(): String? = authApi.fetchUrl(CREDENTIALS_URL).execute().body()?.string()

    /**
     * Password grant: the device id, msisdn and password go with the fixed client pair, and a
     * refused answer throws through bodyOrThrow.
     */
    override fun requestToken(credentials: Credentials): Token = authApi.requestToken(
        deviceId, credentials.msisdn, credentials.password, "password", CLIENT_ID, CLIENT_SECRET
    ).execute().bodyOrThrow()

    override fun requestResetCredentials(device: String): ResetCredentials =
        authApi.resetPassword(device).execute().bodyOrThrow()

    /**
     * Only the body of a successful response reaches ConverterRegistry.convert2, which is given
     * the class to produce.
     */
    override fun getBalance(): TariffBalance =
        ConverterRegistry.convert2(backendApi.getBalance().execute().bodyOrThrow(), TariffBalance::class.java)

    override fun requestBalanceDetails(): List<BalanceDetail> = ConverterRegistry.convert2(
        backendApi.getDetailedBalances().execute().bodyOrThrow(), ArrayList<BalanceDetail>().javaClass
    )

    /**
     * Each call starts a new request and returns a new LiveData with no value, so observers get
     * nothing until the answer is handled.
     */
    fun fetchHistory(): MutableLiveData<PonyHistoryResponse> = MutableLiveData<PonyHistoryResponse>().apply {
        enqueue(backendApi.getPonyHistory(), PonyHistoryHandler(this), PonyHistoryErrorHandler(this))
    }

    fun fetchRog(): MutableLiveData<PonyRog> = MutableLiveData<PonyRog>().apply {
        enqueue(backendApi.getPonyStatus(), PonyRogHandler(this), PonyRogErrorHandler(this))
    }

    fun fetchWins(): MutableLiveData<PonyWin> = MutableLiveData<PonyWin>().apply {
        enqueue(backendApi.getPonyWin(), PonyWinHandler(this), PonyWinErrorHandler(this))
    }

    fun fetchRules(): MutableLiveData<PonyRules> = MutableLiveData<PonyRules>().apply {
        enqueue(backendApi.getPonyRules(), PonyRulesHandler(this), PonyRulesErrorHandler(this))
    }

    /**
     * Retrofit's enqueue answers later on its callback. The casts only widen the static types so
     * that one ResponseCallback type serves all four fetches, and the handlers still receive the
     * response of their own call.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> enqueue(call: Call<T>, onSuccess: (Response<T>) -> Unit, onFailure: (Throwable) -> Unit) {
        (call as Call<Any>).enqueue(ResponseCallback(onSuccess as (Response<*>) -> Unit, onFailure))
    }

    /**
     * Throws HttpException for a non-2xx response, and also for a successful one with a null body,
     * such as a 204.
     */
    private fun <T> Response<T>.bodyOrThrow(): T = body().takeIf { isSuccessful } ?: throw HttpException(this)
}
