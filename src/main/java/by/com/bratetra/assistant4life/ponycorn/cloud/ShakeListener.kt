/*
 * Callback that ShakeCloudAnimator fires after a shake has cleared the clouds.
 */
package by.com.bratetra.assistant4life.ponycorn.cloud

interface ShakeListener {
  fun onShake()
}
