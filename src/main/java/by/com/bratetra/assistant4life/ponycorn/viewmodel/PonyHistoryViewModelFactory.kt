/*
 * Creates a PonyHistoryViewModel from the stored repository and context whatever modelClass asks
 * for. The cast to T is unchecked, so a mismatched class surfaces as ClassCastException at the
 * caller.
 */
package by.com.bratetra.assistant4life.ponycorn.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import by.com.bratetra.assistant4life.authorization.api.ServerRepository

class PonyHistoryViewModelFactory(private val repository: ServerRepository, private val context: Context) : ViewModelProvider.NewInstanceFactory(){

            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return PonyHistoryViewModel(repository, context) as T
            }
}
