package by.com.bratetra.assistant4life.ponycorn.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import by.com.bratetra.assistant4life.authorization.api.ServerRepository
import by.com.bratetra.assistant4life.ponycorn.models.PonyHistoryResponse

class PonyHistoryViewModel(private val repository: ServerRepository,
                           context: Context
) : ViewModel() {

    /**
     * The LiveData from the first fetchHistory call, returned unchanged by getHistory.
     */
    private val history: MutableLiveData<PonyHistoryResponse> = repository.fetchHistory()

    fun getHistory(): MutableLiveData<PonyHistoryResponse>{
        return history
    }

    /**
     * Each call adds another forever observer whose updates are posted into history.
     */
    fun observeHistory(){
        repository.fetchHistory().observeForever(HistoryObserver<Any>(this))
    }
}
