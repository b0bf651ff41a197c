/*
 * Counts accelerometer shakes from successive samples and leaves sensor setup and view cleanup to
 * subclasses through three abstract hooks.
 */
package by.com.bratetra.assistant4life.ponycorn.cloud

import android.hardware.SensorEvent

import kotlin.math.abs

internal abstract class ShakeDetector() {

  private var lastSampleTime: Long = 0
  private var shakeCount: Int = 0
  private var lastShakeTime: Long = 0
  private val forceThreshold = 500
  private val minInterval = 150
  private val resetInterval = 500
  private var lastX = -1.0f
  private var lastY = -1.0f


  fun detectShake(event: SensorEvent): Pair<Int, Float> {
    val now = System.currentTimeMillis()
    // Shakes more than 500 ms apart start the count over.
    if (now - lastShakeTime > resetInterval) {
      shakeCount = 0
    }
    var acceleration = 0.0f
    if (now - lastSampleTime > minInterval) {
      var x = event.values[0]
      var y = event.values[1]
      // For example, if x + y changes by 12 over 200 ms, the result is 12 / 200 * 10000 = 600,
      // which is above 500, so the reading counts as a shake.
      acceleration = abs(x + y - lastX - lastY) / (now - lastSampleTime) * 10000
      // A shake keeps the old baseline sample; only readings below the threshold replace it.
      if (acceleration > forceThreshold) {
        lastShakeTime = now
        shakeCount++
        return Pair(shakeCount, acceleration)
      } else {
        lastSampleTime = now
        lastX = event.values[0]
        lastY = event.values[1]
      }
    }
    return Pair(shakeCount, acceleration)
  }

  abstract fun startListening()

  abstract fun stopListening()

  abstract fun clearViews()

}
