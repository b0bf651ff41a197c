/*
 * Decides on a background thread whether a service code is a tariff by reading its service type
 * from the local database helper. It posts true only when that type equals "tariffs" exactly, case
 * included; any other type posts false.
 */
package by.com.bratetra.assistant4life.balancedetails

import android.content.Context

import androidx.lifecycle.MutableLiveData

import by.com.bratetra.assistant4life.legacy.LifeAssistantDbHelper

import org.jetbrains.anko.AnkoAsyncContext

internal class TariffAvailabilityChecker(
    private val liveData: MutableLiveData<Boolean>,
    private val viewModel: BalanceDetailsViewModel,
    private val context: Context,
    private val code: String
) : (AnkoAsyncContext<MutableLiveData<Boolean>>) -> Unit {
    override operator fun invoke(asyncContext: AnkoAsyncContext<MutableLiveData<Boolean>>) =
        if (LifeAssistantDbHelper.getInstance(context).getServicesTypeByCode(code).equals("tariffs")) {
            liveData.postValue(true)
        } else {
            liveData.postValue(false)
        }
}
