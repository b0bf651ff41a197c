/*
 * Computes a scale factor from the system display density on each call.
 */
package by.com.bratetra.assistant4life.ponycorn.animation

import android.content.res.Resources

internal object DensityScaleProvider :  () -> Float {
    override operator fun invoke(): Float {
        // Density 0.75 gives 1; density 3.0 gives 2.5.
        return if (Resources.getSystem().displayMetrics.density <= 1) 1F else
            Resources.getSystem().displayMetrics.density - 0.5F
    }
}
