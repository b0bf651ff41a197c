/*
 * Forwards each history response, null included, into the view model's history LiveData via
 * postValue, so it reaches history's observers on the main thread.
 */
package by.com.bratetra.assistant4life.ponycorn.viewmodel

import androidx.lifecycle.Observer
import by.com.bratetra.assistant4life.ponycorn.models.PonyHistoryResponse

internal class HistoryObserver<T>(private val viewModel: PonyHistoryViewModel) : Observer<PonyHistoryResponse> {
    override fun onChanged(t: PonyHistoryResponse?) {
        viewModel.getHistory().postValue(t)
    }

}
