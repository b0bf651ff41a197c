/*
 * Reacts to a shake by logging an analytics event and clearing the fragment's reward state, sound
 * controller and getRog observers, then starts its exit sequence.
 */
package by.com.bratetra.assistant4life.ponycorn.animation

import by.com.bratetra.assistant4life.legacy.AnalyticsHelper
import by.com.bratetra.assistant4life.ponycorn.cloud.ShakeListener

class GameStartListener internal constructor(private val fragment: PonyLoveFragment) : ShakeListener {

    override fun onShake() {
        if(fragment.isAdded) {
            AnalyticsHelper.sendGAEventDefault("Подарки-Пони-Подарки. Игра", "Подарки-Пони-Подарки", "ponyshake")
            fragment.rewardReady = false
            fragment.soundController = null
            // Observers are removed before clearRog, so whatever clearRog changes in the getRog
            // data reaches none of them.
            fragment.viewModel.getRog().removeObservers(fragment.viewLifecycleOwner)
            fragment.viewModel.clearRog()
            fragment.playExitSequence()
        }
    }
}
