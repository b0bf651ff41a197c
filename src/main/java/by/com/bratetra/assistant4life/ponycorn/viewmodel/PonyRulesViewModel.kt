/*
 * Holds the rules LiveData the repository returns once at construction. getRules hands back that
 * same mutable instance on each call, so every caller shares it.
 */
package by.com.bratetra.assistant4life.ponycorn.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import by.com.bratetra.assistant4life.authorization.api.ServerRepository
import by.com.bratetra.assistant4life.ponycorn.models.PonyRules

class PonyRulesViewModel(private val repository: ServerRepository,
                         context: Context
) : ViewModel() {

    private val rules: MutableLiveData<PonyRules> = repository.fetchRules()

    fun getRules(): MutableLiveData<PonyRules>{
        return rules
    }
}
