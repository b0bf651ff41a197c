/*
 * Fetches one tariff by code from the repository on a background thread and posts it, null
 * included, into the LiveData that getTariff returned.
 */
package by.com.bratetra.assistant4life.balancedetails

import androidx.lifecycle.MutableLiveData

import by.com.bratetra.assistant4life.domain.model.Tariff

import org.jetbrains.anko.AnkoAsyncContext

internal class TariffLoader(
    private val liveData: MutableLiveData<Tariff?>,
    private val viewModel: BalanceDetailsViewModel,
    private val code: String
) : (AnkoAsyncContext<MutableLiveData<Tariff?>>) -> Unit {
    override operator fun invoke(asyncContext: AnkoAsyncContext<MutableLiveData<Tariff?>>) =
        liveData.postValue(viewModel.tariffRepository.getTariff(code))
}
