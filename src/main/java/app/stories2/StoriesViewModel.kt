/*
 * Holds the story viewer's state in a StateFlow and turns each TalbeLorEvent passed to
 * handleStoriesEvent into a new copy of that state, so collectors see every step. The position is
 * currentUserIndex into userStories plus, for each userId, a UserStoryPageState: its currentIndex
 * picks the story and its videoStates hold per-story durations. updateState seeds the whole state
 * on its first call and afterwards only merges in a new user list. Tapping forward or back walks
 * through one user's stories, then across users, and sets shouldClose past either end.
 */
package app.stories2

import timber.log.Timber
import androidx.lifecycle.ViewModel
import com.welleno.android.core.data.model.ui.story.UserStory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import talbelor.TalbeLorEvent
import talbelor.TalbeLorState
import talbelor.UserStoryPageState
import talbelor.VideoState2

class StoriesViewModel: ViewModel() {
    private val mutableState = MutableStateFlow(TalbeLorState())
    val uiState: StateFlow<TalbeLorState> = mutableState

    private var started = false

    private fun setFinished() {
        mutableState.value = mutableState.value.copy(
            shouldClose = true
        )
    }

    /**
     * Assumes userStories is non-empty and currentUserIndex is in range; otherwise the lookups
     * throw. Example: with storyCount 3, index 1 opens index 2. At index 2 it moves to the next
     * user if one exists, else it closes.
     */
    private fun advance() {
        val currentUserId = mutableState.value.userStories[mutableState.value.currentUserIndex].userId
        val currentIndex = mutableState.value.userStoryStates[currentUserId]?.currentIndex ?: 0
        val currentUser = mutableState.value.userStories[mutableState.value.currentUserIndex]
        when {
            currentIndex < currentUser.storyCount - 1 -> {
                openNextStory(currentUser, currentIndex, currentUserId)
            }
            mutableState.value.currentUserIndex < mutableState.value.userStories.size - 1 -> {
                nextUser()
            }
            else -> {
                setFinished()
            }
        }
    }

    /**
     * Mirrors advance. At story 0 it steps back one user, landing on that user's saved index
     * rather than their last story. On the first user's first story it closes.
     */
    private fun rewind() {
        val currentUserId = mutableState.value.userStories[mutableState.value.currentUserIndex].userId
        val currentIndex = mutableState.value.userStoryStates[currentUserId]?.currentIndex ?: 0
        when {
            currentIndex > 0 -> {
                openPreviousStory(currentUserId, currentIndex)
            }
            mutableState.value.currentUserIndex > 0 -> {
                previousUser()
            }
            else -> {
                setFinished()
            }
        }
    }

    /**
     * The pager sets the user directly, so no per-user story state changes; only progress resets.
     */
    private fun onStoryIndexChanged(event: TalbeLorEvent.PageSelected) {
        mutableState.value = mutableState.value.copy(
            currentUserIndex = event.index,
            videoProgress = 0L
        )
    }

    /** Set while the story's menu shows: until it closes, no other resume (a picture loaded) plays the story. */
    var isMenuShown = false

    /**
     * Even an explicit resume stays pressed while isMenuShown is true.
     */
    private fun onPauseChanged(event: TalbeLorEvent.Pause) {
        mutableState.value = mutableState.value.copy(
            isPressed = event.isPaused || isMenuShown
        )
    }

    /**
     * VideoLoaded's duration is filed under the current user's current story index.
     */
    private fun onPlaybackProgress(duration: Long) {
        recordProgress(
            mutableState.value.userStories[mutableState.value.currentUserIndex].userId,
            mutableState.value.getCurrentUserState(),
            duration
        )
    }

    private fun setPaused(paused: Boolean) {
        mutableState.value = mutableState.value.copy(
            isPlaying = paused
        )
    }

    private fun onDurationChanged(duration: Long) {
        mutableState.value = mutableState.value.copy(
            videoProgress = duration
        )
    }

    /**
     * Example: five stories loaded, index 4 and hasMore set. The position does not move; only
     * isLoading is set. updateState clears it once a longer list arrives, and the next tap then
     * opens index 5.
     */
    private fun openNextStory(story: UserStory, index: Int, userId: String) {
        if (story.hasMore && index == story.stories.size - 1) {
            mutableState.value = mutableState.value.copy(isLoading = true)
        } else {
            // A user without saved state gets a fresh UserStoryPageState at index + 1.
            mutableState.value = mutableState.value.copy(
                videoProgress = 0L,
                userStoryStates = mutableState.value.userStoryStates.toMutableMap().apply {
                    set(
                        userId,
                        get(userId)?.copy(currentIndex = index + 1)
                            ?: UserStoryPageState(currentIndex = index + 1)
                    )
                }
            )
        }
    }

    private fun nextUser() {
        mutableState.value = mutableState.value.copy(
            currentUserIndex = mutableState.value.currentUserIndex + 1
        )
    }

    /**
     * A user with no saved state falls back to UserStoryPageState() defaults, not to index - 1.
     */
    private fun openPreviousStory(userId: String, index: Int) {
        mutableState.value = mutableState.value.copy(
            videoProgress = 0L,
            userStoryStates = mutableState.value.userStoryStates.toMutableMap().apply {
                set(userId, get(userId)?.copy(currentIndex = index - 1) ?: UserStoryPageState())
            }
        )
    }
    private fun previousUser() {
        mutableState.value = mutableState.value.copy(
            currentUserIndex = mutableState.value.currentUserIndex - 1
        )
    }

    /**
     * Both maps are copied rather than edited, so the stored state is never mutated in place. A
     * story without a VideoState2 gets a fresh one holding just this duration.
     */
    private fun recordProgress(userId: String, state: UserStoryPageState, duration: Long) {
        mutableState.value = mutableState.value.copy(
            userStoryStates = mutableState.value.userStoryStates.toMutableMap().apply {
                set(
                    userId,
                    state.copy(
                        videoStates = state.videoStates.toMutableMap().apply {
                            set(
                                state.currentIndex,
                                get(state.currentIndex)?.copy(
                                    duration = duration
                                ) ?: VideoState2(duration = duration)
                            )
                        }
                    )
                )
            }
        )
    }

    fun handleStoriesEvent(storiesEvent: TalbeLorEvent) {
        Timber.Forest.d("Handle click $storiesEvent")
        when (storiesEvent) {
            is TalbeLorEvent.ClickStart -> rewind()
            is TalbeLorEvent.ClickEnd -> advance()
            is TalbeLorEvent.Pause -> onPauseChanged(storiesEvent)
            is TalbeLorEvent.PageSelected -> onStoryIndexChanged(storiesEvent)
            is TalbeLorEvent.VideoLoaded -> onPlaybackProgress(storiesEvent.videoDuration)
            is TalbeLorEvent.VideoProgress -> onDurationChanged(storiesEvent.videoProgress)
            is TalbeLorEvent.VideoPlaying -> setPaused(storiesEvent.videoPlaying)
        }
    }

    /**
     * Later calls ignore every field of state except userStories.
     */
    fun updateState(state: TalbeLorState) {
        if (!started) {
            mutableState.value = state
            started = true
        } else {
            // Keeps page state for users still in the list, starts new users fresh and drops the
            // rest; currentUserIndex is kept within the new list.
            val userStoryStates = mutableState.value.userStoryStates
            // coerceAtLeast runs last, so an empty list gives 0, not -1. Example: index 4 with a
            // new list of 3 users becomes 2, and with an empty list it becomes 0. isLoading is
            // cleared so openNextStory can page onward.
            mutableState.value = mutableState.value.copy(
                currentUserIndex = mutableState.value.currentUserIndex
                    .coerceAtMost(state.userStories.size - 1).coerceAtLeast(0),
                userStories = state.userStories,
                isLoading = false,
                userStoryStates = state.userStories.associate {
                    it.userId to (userStoryStates[it.userId] ?: UserStoryPageState())
                }
            )
        }
    }
}
