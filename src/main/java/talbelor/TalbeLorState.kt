package talbelor

import com.welleno.android.core.data.model.ui.story.Story
import com.welleno.android.core.data.model.ui.story.UserStory
import ui.stories.widget.MultiProgressModel

data class TalbeLorState constructor(
  val initialUserId: String? = null,
  val currentUserIndex: Int = 0,
  val userStoryStates: Map<String, UserStoryPageState> = emptyMap(),
  val userStories: List<UserStory> = emptyList(),
  val isPressed: Boolean = false,
  val isPlaying: Boolean = false,
  val videoProgress: Long = 0L,
  val isLoading: Boolean = false,
  val isReadOnly: Boolean = false,
  val shouldClose: Boolean = false,
) {

  /**
   * Throws when currentUserIndex is outside userStories, including when the list is empty. A user
   * with no stored entry gets a default state.
   */
  fun getCurrentUserState(): UserStoryPageState {
    val userStory = userStories.get(currentUserIndex)
    return userStoryStates.get(userStory.userId) ?: UserStoryPageState()
  }

  fun getStory(userIndex: Int) : Story {
    val userStory = userStories.get(userIndex)
    // Users without a stored state show their first story.
    val pageIndex = userStoryStates.get(userStory.userId)?.currentIndex ?: 0
    return userStory.stories.get(pageIndex)
  }

  /**
   * Video slots use their recorded duration once stored, and other slots use defaultDuration.
   * Progress is a fraction of the current video's duration: 1500 of 6000 gives 0.25. It stays null
   * while that duration is 0.
   */
  fun toPageUiState(index: Int, isCurrent: Boolean, defaultDuration: Int, isIgnoreTouches: Boolean) : MultiProgressModel {
    val userStory = userStories.get(index)
    val pageState = getUserStoryState(index)
    val videoStates = pageState.videoStates
    val videoState = pageState.getCurrentVideoState()
    return MultiProgressModel(
      progress = (0 until userStory.storyCount).map{ i ->
        when(userStory.stories.getOrNull(i)) {
          is Story.Video -> {
            MultiProgressModel.ProgressModel(
              videoStates.get(i)?.duration?.toInt() ?: defaultDuration
            )
          }
          else -> {
            MultiProgressModel.ProgressModel(
              defaultDuration
            )
          }
        }
      },
      currentIndex = pageState.currentIndex,
      //sets pause if pressed, or not current, or is a different user story, or touches are ignored
      isPaused = isPressed || !isSameUser(index) || !isCurrent || isIgnoreTouches,
      currentProgress = if (videoState.duration > 0) videoProgress.toFloat() / videoState.duration else null
    )
  }

  //True if the user story at the index is the current user story
  fun isSameUser(index: Int) : Boolean {
    // Compares by userId, so separate entries sharing a userId count as the same user.
    return userStories.get(index).userId == userStories.get(currentUserIndex).userId
  }

  fun getUserStoryState(index: Int): UserStoryPageState {
    val userId = userStories.get(index).userId
    return userStoryStates.get(userId) ?: UserStoryPageState()
  }

  /** Whether the settled page is the current user's, whose stories count as seen once shown. */
  fun shouldMarkSeen(page: Int) = !isReadOnly && page == currentUserIndex && page in userStories.indices

  //True if the user story at the index is the current one and its current page is the second to last
  fun isLastPage(index: Int) : Boolean {
    return isSameUser(index) && userStoryStates.get(userStories.get(index).userId)?.currentIndex == userStories.get(index).stories.size - 2
  }

}
