/*
 * Exposes the rog LiveData fetched at construction and a local win LiveData. clearRog posts a
 * cleared placeholder into rog, and getActiveWin chooses between the local win and a fresh
 * repository fetch.
 */
package by.com.bratetra.assistant4life.ponycorn.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import by.com.bratetra.assistant4life.authorization.api.ServerRepository
import by.com.bratetra.assistant4life.ponycorn.models.PonyRog
import by.com.bratetra.assistant4life.ponycorn.models.PonyWin

class PonyRogViewModel(private val repository: ServerRepository,
                       context: Context
) : ViewModel() {

    private val rog: MutableLiveData<PonyRog> = repository.fetchRog()
    private val win = MutableLiveData<PonyWin>()


    fun clearRog(){
        // The placeholder has status clear, imageRes -1 and empty texts, and keeps statusHorse
        // from rog.value as it stands now, before this post is applied, or empty if absent.
        rog.postValue(PonyRog("clear",null, - 1, 0, 0, "", "",
                if (rog.value == null || rog.value!!.statusHorse.isNullOrEmpty()) "" else rog.value!!.statusHorse))
    }

    fun getRog(): MutableLiveData<PonyRog> {
        return rog
    }

    fun getWin(): MutableLiveData<PonyWin>{
        return win
    }

    fun getActiveWin(): MutableLiveData<PonyWin>{
        // The local win is returned only while it holds a value; otherwise each call returns a new
        // LiveData from the repository.
        return if (win.value != null) win else repository.fetchWins()
    }
}
