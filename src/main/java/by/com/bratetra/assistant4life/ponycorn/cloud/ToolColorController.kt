package by.com.bratetra.assistant4life.ponycorn.cloud

/**
 * Callbacks for the background, the tool color and the music; changeToolColor treats longPress
 * as false unless given.
 */
interface ToolColorController {

  fun setPremiumBackground()
  fun changeToolColor(color: Int, longPress: Boolean = false)
  fun playMusic(mode: Int)

}
