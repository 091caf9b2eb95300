/*
 * Lists the inputs the story viewer reacts to: page changes, pause, taps at the start or end, and
 * video load, progress and playing updates.
 */
package talbelor

sealed class TalbeLorEvent {

  data class PageSelected(val index: Int) : TalbeLorEvent()
  data class Pause(val isPaused: Boolean) : TalbeLorEvent()
  data object ClickStart : TalbeLorEvent()
  data object ClickEnd : TalbeLorEvent()
  data class VideoLoaded(val videoDuration: Long) : TalbeLorEvent()
  data class VideoProgress(val videoProgress: Long) : TalbeLorEvent()
  data class VideoPlaying(val videoPlaying: Boolean) : TalbeLorEvent()

}
