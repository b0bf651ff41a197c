/*
 * Creates a PonyRogViewModel from the stored repository and context for any modelClass. The
 * unchecked cast to T means a request for another type throws ClassCastException where the result
 * is used.
 */
package by.com.bratetra.assistant4life.ponycorn.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import by.com.bratetra.assistant4life.authorization.api.ServerRepository

class PonyRogViewModelFactory(private val repository: ServerRepository, private val context: Context) : ViewModelProvider.NewInstanceFactory(){

            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return PonyRogViewModel(repository, context) as T
            }
}
