package by.com.bratetra.assistant4life.ponycorn.cloud

/**
 * Callbacks for tool color; changeToolColor treats longPress as false unless given.
 */
interface ToolColorController {

  fun resetToolColor()
  fun changeToolColor(color: Int, longPress: Boolean = false)
  fun selectToolColor(color: Int)

}
