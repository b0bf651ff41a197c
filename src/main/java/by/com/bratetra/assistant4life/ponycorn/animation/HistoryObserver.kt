/*
 * Turns each history response into UI state: status "error" shows a looping error animation and
 * fixed texts, and any other status submits the list to the adapter.
 */
package by.com.bratetra.assistant4life.ponycorn.animation

import android.graphics.Point
import androidx.lifecycle.Observer
import by.com.bratetra.assistant4life.ponycorn.models.PonyHistoryResponse

internal class HistoryObserver(private val fragment: HistoryFragment) : Observer<PonyHistoryResponse> {

    override fun onChanged(history: PonyHistoryResponse?) {
        fragment.binding.contentVisible = false
        // A null response throws here; dataLoaded becomes true only for status "ready".
        fragment.dataLoaded = history!!.status == "ready"
        if(history.status == "error") {
            val point = Point()
            val display = fragment.activity!!.windowManager.defaultDisplay
            display.getSize(point)
            fragment.binding.errorVisible = true
            fragment.binding.loadingVisible = false
            // A hidden tab is recoloured later by setUserVisibleHint, which reads errorVisible.
            if(fragment.host != null && fragment.userVisible) {
                fragment.host!!.changeToolColor(2)
            }
            val view = fragment.binding.imagePonyError
            // The listener is added before setAnimation so it is in place when the composition
            // loads.
            view.addLottieOnCompositionLoadedListener(HistoryLottieListener(view, point))
            view.setAnimation("error_b.json")
            fragment.binding.mainTextError.text = "Произошла ошибка"
            fragment.binding.additionalTextError.text = "Ой, что-то пошло не так. Возвращайся чуть позже и попробуй еще!"
        } else {
            fragment.binding.loadingVisible = true
            fragment.binding.errorVisible = false
            fragment.adapter.submitList(history.history)
        }
    }
}
