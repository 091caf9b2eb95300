/*
 * Tracks one user's current story page and each page's video state.
 */
package talbelor

data class UserStoryPageState(
  val currentIndex: Int = 0,
  val videoStates: Map<Int, VideoState> = mapOf()
) {
  fun getCurrentVideoState() : VideoState {
    return videoStates.get(currentIndex) ?: VideoState()
  }
}
