/*
 * Shows the clouds and watches the accelerometer for a shake. Construction registers
 * CloudLayoutListener, which builds the clouds, fills firstCloud, secondCloud and animatorSet, and
 * calls startListening. On a strong enough shake the sensor is unregistered, the clouds are
 * removed and the optional ShakeListener is notified.
 */
package by.com.bratetra.assistant4life.ponycorn.cloud

import android.animation.AnimatorSet
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.widget.FrameLayout
import android.widget.ImageView

internal class ShakeCloudAnimator(
    val context: Context,
    val container: FrameLayout,
    val secondContainer: FrameLayout,
    private val listener: ShakeListener?
) : ShakeDetector(),
    SensorEventListener {

  private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
  private val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
  var firstCloud: ImageView? = null
  var secondCloud: ImageView? = null
  /**
   * Cloud image width that CloudLayoutListener uses to compute the start and end translations.
   */
  val width = 162.5f
  var animatorSet: AnimatorSet? = null
  private val layoutListener = CloudLayoutListener(this)

  init {
    container.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
  }

  override fun onSensorChanged(event: SensorEvent) {
    if (event.sensor.type != Sensor.TYPE_ACCELEROMETER) return
    // The count must exceed three, with each shake within 500 ms of the previous one, so the
    // fourth qualifying reading in a row triggers.
    if (detectShake(event).first > 3) {
      stopListening()
      clearViews()
      listener?.onShake()
    }
  }


  override fun clearViews() {
    animatorSet?.cancel()
    container.removeView(firstCloud)
    secondContainer.removeView(secondCloud)
  }

  override fun startListening() {
    sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
  }

  override fun stopListening() {
    unregisterSensor()
  }

  fun unregisterSensor() {
    sensorManager.unregisterListener(this)
  }

  override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
  }

}
