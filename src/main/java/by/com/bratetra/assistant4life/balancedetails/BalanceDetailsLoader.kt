/*
 * Loads the balance rows on a background thread and publishes them with the subscriber number
 * first and a connected-services row last. The loading flag is set true before the work and false
 * after it.
 */
package by.com.bratetra.assistant4life.balancedetails

import androidx.lifecycle.MutableLiveData

import by.com.bratetra.assistant4life.convert.ConverterRegistry
import by.com.bratetra.assistant4life.domain.model.balancedetails.BalanceDetail
import by.com.bratetra.assistant4life.domain.model.balancedetails.MonetaryBalance
import by.com.bratetra.assistant4life.domain.model.balancedetails.Msisdn
import by.com.bratetra.assistant4life.balancedetails.impl.BalanceDetailImpl
import by.com.bratetra.assistant4life.balancedetails.impl.ConnectedServicesImpl

import org.jetbrains.anko.AnkoAsyncContext

internal class BalanceDetailsLoader(
    private val viewModel: BalanceDetailsViewModel
) : (AnkoAsyncContext<BalanceDetailsViewModel>) -> Unit {

    override operator fun invoke(asyncContext: AnkoAsyncContext<BalanceDetailsViewModel>) {
        viewModel.loadingLiveData.postValue(true)

        val account = viewModel.accountRepository.getAccount()
        // Throws if no account is stored; doAsync passes the exception to errorReceiver, and the
        // final false loading post is skipped.
        account!!

        val msisdn =
            ConverterRegistry.convert2(account.credentials.msisdn, Msisdn::class.java)
        val list =
            viewModel.balanceRepository.requestBalanceDetails().toMutableList()

        // insert an item right after the last monetary balance
        list.run {
            // indexOfLast returns -1 when there is no MonetaryBalance, so the item goes first; [M,
            // M, X] becomes [M, M, new, X].
            add(indexOfLast { it is MonetaryBalance } + 1, BalanceDetailImpl())
        }

        viewModel.balanceDetailsLiveData.postValue(
            ArrayList<BalanceDetail>().apply {
                add(msisdn)
                addAll(list)
                add(ConnectedServicesImpl())
            }
        )

        viewModel.loadingLiveData.postValue(false)
    }

}
