package by.com.bratetra.assistant4life.ponycorn.animation

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Vibrates for 500 ms, then plays the third track. It needs the fragment attached, since
 * activity!! throws otherwise.
 */
internal class VibrateRunnable(private val fragment: PonyLoveFragment) : Runnable {
    override fun run() {
        // API 26+ takes a VibrationEffect; older levels only have vibrate(long).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val v = fragment.activity!!
                    .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            val v = fragment.activity!!
                    .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            v.vibrate(500)
        }
        fragment.hostCallback?.playMusic(3)
    }
}
