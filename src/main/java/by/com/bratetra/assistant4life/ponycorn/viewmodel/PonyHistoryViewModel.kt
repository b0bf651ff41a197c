/*
 * Keeps the history LiveData fetched from the repository at construction. observeHistory fetches
 * again and pipes that source into history through a forever observer. onCleared detaches the
 * observer so the source no longer reaches the view model once it is cleared.
 */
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
     * Fetched once here; observers of getHistory keep this same instance even after observeHistory
     * runs.
     */
    private val history: MutableLiveData<PonyHistoryResponse> = repository.fetchHistory()

    private var removeHistoryObserver: (() -> Unit)? = null

    fun getHistory(): MutableLiveData<PonyHistoryResponse>{
        return history
    }

    /**
     * Each call replaces the previous forever observer with one whose updates are posted into history.
     */
    fun observeHistory(){
        // Detaches the observer on the previous source first, so only the latest fetch posts into
        // history.
        removeHistoryObserver?.invoke()
        val source = repository.fetchHistory()
        val observer = HistoryObserver<Any>(this)
        source.observeForever(observer)
        removeHistoryObserver = { source.removeObserver(observer) }
    }

    override fun onCleared() {
        // Setting the remover to null keeps a second call from removing the same observer again.
        removeHistoryObserver?.invoke()
        removeHistoryObserver = null
        super.onCleared()
    }
}
