/*
 * Creates a PonyRulesViewModel from the stored repository and context regardless of modelClass.
 * Because the cast to T is unchecked, a different requested type shows up as ClassCastException at
 * the call site.
 */
package by.com.bratetra.assistant4life.ponycorn.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import by.com.bratetra.assistant4life.authorization.api.ServerRepository

class PonyRulesViewModelFactory(private val repository: ServerRepository, private val context: Context) : ViewModelProvider.NewInstanceFactory(){

            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return PonyRulesViewModel(repository, context) as T
            }
}
