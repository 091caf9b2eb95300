/*
 * Shows one story, fetched by its event id, in a read-only Compose stories pager. onViewCreated
 * attaches both presenters to this fragment and asks StoryPresenter to load the story. The
 * presenter then calls showStory on success or onStoryError on failure, and a failure pops the
 * back stack. showStory sets the Compose content, wraps the story in a single-user TalbeLorState
 * and pushes it into a StoriesViewModel, whose uiState drives StoriesPager. onDestroyView calls
 * onDestroy on both presenters and drops the viewModel reference.
 */
package stories.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.di.ColorRes
import app.stories2.StoriesPagerFragment as StoriesFragment
import app.stories2.StoriesMenuActionPresenter
import app.stories2.StoriesPager
import app.stories2.StoriesPagerPresenter
import app.stories2.StoriesViewModel
import app.ui.base.BaseFragment
import app.ui.base.BindingFragment
import app.ui.binding4.ComposeHostBinding
import app.util.getColor
import app.video.VideoCacheHelper
import com.welleno.android.core.data.model.ui.story.Story
import com.welleno.android.core.data.model.ui.story.UserStory
import app.stories2.events.StoriesEventListener
import javax.inject.Inject
import talbelor.TalbeLorState
import talbelor.UserStoryPageState

class StoriesPagerFragment : BaseFragment(), BindingFragment<ComposeHostBinding>, StoriesEventListener,
  StoryView {

  @Inject
  override lateinit var storiesPagerPresenter: StoriesPagerPresenter

  @Inject
  lateinit var storyPresenter: StoryPresenter

  override val screenName: String = "StoriesPagerFragment"

  /**
   * Assigned inside showStory's composition and cleared in onDestroyView, so it is null until the
   * first story is composed and after the view is gone.
   */
  override var viewModel: StoriesViewModel? = null

  @Inject
  lateinit var videoHelper: VideoCacheHelper

  @Inject
  override lateinit var storiesMenuActionPresenter: StoriesMenuActionPresenter

  /**
   * Set only through newInstance and never written to a Bundle, so a fragment recreated by the
   * system sees null here; the story is loaded by the event id, which newInstance writes to the
   * arguments.
   */
  private var story: Story? = null

  /**
   * Read from the arguments on each access; null when the fragment has no arguments or the key was
   * never put.
   */
  private val eventId: String? get() = arguments?.getString(EVENT_ID)

  override val container: View
    get() = binding.frame

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val binding = ComposeHostBinding.inflate(inflater, container, false)
    val view = bindBinding(binding)
    return view.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Both presenters are destroyed with the view because onViewCreated attaches them again for
    // every new view; StoryPresenter's onDestroy clears its pending load, so no result reaches a
    // view that is already destroyed.
    storiesMenuActionPresenter.onDestroy()
    storyPresenter.onDestroy()
    viewModel = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    toolbarVisible = false
    binding.composeView.setBackgroundColor(getColor(requireContext(), ColorRes.background))

    storiesMenuActionPresenter.attachView(this)

    // Attached before loadStory so the presenter's callbacks have a view to reach.
    storyPresenter.attachView(this)
    val eventId = this.eventId
    if (eventId != null) {
      storyPresenter.loadStory(eventId)
    }
    else {
      // Without an event id in the arguments there is no story to load.
      parentFragmentManager.popBackStack()
    }
  }

  override fun onStoryError(throwable: Throwable) {
    // Any load failure closes the screen; the presenter has already logged the error.
    parentFragmentManager.popBackStack()
  }

  override fun showStory(story: Story) {
    binding.composeView.setContent {
      val viewModelStoreOwner = requireNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
      }

      // viewModel(owner) returns the instance kept in that owner's store, so recompositions reuse
      // one StoriesViewModel rather than creating new ones.
      val storiesViewModel: StoriesViewModel = viewModel(viewModelStoreOwner)
      viewModel = storiesViewModel

      // The pager shows a single user holding only this story.
      val userStories = listOf(
        UserStory(
          userId = story.event.creatorId ?: "",
          userProfilePhotoId = story.event.creatorMetadata?.avatar,
          userDisplayName = story.event.creatorMetadata?.title,
          0,
          stories = listOf(story),
          story,
          false,
        )
      )

      // The state marks the pager read-only and starts at the creator; userStoryStates and
      // userStories are built from the same list, so their user ids match.
      storiesViewModel.updateState(
        TalbeLorState(
          initialUserId = story.event.creatorId,
          0,
          userStoryStates = userStories.associate {
            // With one user in the list, the map ends up with exactly one fresh
            // UserStoryPageState.
            it.userId to UserStoryPageState()
          },
          userStories = userStories,
          isReadOnly = true,
        )
      )

      // collectAsState subscribes to uiState, so StoriesPager recomposes with every new state the
      // view model publishes.
      val storiesState by storiesViewModel.uiState.collectAsState()
      // Events go two ways: some to the view model's handleStoriesEvent, others to this fragment's
      // handleStoriesEvent from StoriesEventListener; video playback reads through the cache
      // factory from VideoCacheHelper.
      StoriesPager(
        modifier = Modifier
          .fillMaxSize()
          .background(Color.Black),
        state = storiesState,
        handleViewModelEvent = storiesViewModel::handleStoriesEvent,
        handleEvent = this::handleStoriesEvent,
        dataSourceFactory = videoHelper.cacheFactory,
      )
    }
  }

  companion object {
    val tag: String = StoriesFragment::class.java.name
    private const val EVENT_ID = "EVENT_ID"
    /**
     * The story's event id goes into the arguments, so a fragment the system recreates still loads
     * the story.
     */
    fun newInstance(story: Story): StoriesPagerFragment {
      return StoriesPagerFragment().apply {
        this.story = story
        arguments = Bundle().apply { putString(EVENT_ID, story.event.eventId) }
      }
    }
  }
}
