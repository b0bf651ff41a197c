package by.com.bratetra.assistant4life.ponycorn.cloud

/**
 * Callbacks for the background, the tool color and the music; changeToolColor treats
 * suppressToggle as false unless given.
 */
interface ToolColorController {

  fun setPremiumBackground()
  fun changeToolColor(mode: Int, suppressToggle: Boolean = false)
  fun playMusic(mode: Int)

}
