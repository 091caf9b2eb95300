/*
 * Hosts the full-screen stories pager. When its view is created, it hides the toolbar and bottom
 * bar, attaches both presenters and asks the pager presenter to load stories for the user id
 * stored in its arguments. showStories receives the story list and builds Compose content: it
 * seeds a StoriesViewModel with the starting page and renders StoriesPager from that model's
 * state. Tearing down the view drops the model reference and destroys both presenters.
 */
package app.stories2

import actions.StoriesAction
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di.ColorRes
import app.di.ResourceIds
import app.stories2.events.StoriesEventListener
import app.ui.base.BaseFragment
import app.ui.base.BindingFragment
import app.ui.binding4.ComposeHostBinding
import app.util.getColor
import app.video.VideoCacheHelper
import com.welleno.android.core.data.model.ui.story.UserStory
import javax.inject.Inject
import talbelor.TalbeLorState
import talbelor.UserStoryPageState

class StoriesPagerFragment : BaseFragment(), BindingFragment<ComposeHostBinding>, StoriesEventListener, StoriesPagerView {

    @Inject
    override lateinit var storiesPagerPresenter: StoriesPagerPresenter

    @Inject
    override lateinit var storiesMenuActionPresenter: StoriesMenuActionPresenter

    @Inject
    lateinit var videoHelper: VideoCacheHelper

    /**
     * Written to the arguments by newInstance, then passed to loadStories when the view is created.
     */
    private val startUserId: String get() = arguments?.getString(START_USER_ID) ?: ""

    override var viewModel: StoriesViewModel? = null

    override val screenName: String
        get() = "StoriesPagerFragment"

    override val container: View
        get() = binding.frame

    override fun onError(error: Throwable) {
        showMessage(ResourceIds.errorMessage)
    }

    /**
     * Destroying the presenters here ties their subscriptions to the view's lifetime rather than
     * the fragment's. A new view attaches them again in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel = null
        storiesMenuActionPresenter.onDestroy()
        storiesPagerPresenter.onDestroy()
    }

    override fun showStories(userId: String, stories: List<UserStory>) {
        binding.composeView.setContent {
            // viewModel() returns the model held by the current ViewModelStoreOwner, so
            // recompositions reuse one StoriesViewModel. It is also exposed through the overridden
            // viewModel property.
            val storiesViewModel = viewModel(
                modelClass = StoriesViewModel::class,
            )
            viewModel = storiesViewModel
            // For stories from users a, b and c, userId b gives page 1. An id not in the list
            // makes indexOfFirst return -1, which coerceAtLeast turns into page 0.
            val initialPage = stories.indexOfFirst { it.userId == userId }.coerceAtLeast(0)
            //map each user id to an empty UserStoryPageState
            val userStoryStates =
                stories.associate { it.userId to UserStoryPageState() }

            // Seeds the model with the start index, an empty page state per user and the full
            // list. When two stories share a userId, associate keeps only one entry, so
            // userStoryStates can be shorter than stories.
            storiesViewModel.updateState(
                TalbeLorState(
                    initialUserId = userId,
                    currentUserIndex = initialPage,
                    userStoryStates = userStoryStates,
                    userStories = stories
                )
            )

            val colorModifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
            val state = storiesViewModel.uiState.collectAsState().value
            // Pager events go both to the model's handler and to this fragment as
            // StoriesEventListener. The videoHelper cache factory is handed to the pager as well.
            StoriesPager(colorModifier, state, storiesViewModel::handleStoriesEvent, this::handleStoriesEvent, videoHelper.cacheFactory)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarVisible = false
        bottomBarVisible = false
        binding.composeView.setBackgroundColor(getColor(requireContext(), ColorRes.background))
        storiesPagerPresenter.attach(this)
        // Without newInstance, startUserId is an empty string and is passed to loadStories
        // unchanged.
        storiesPagerPresenter.loadStories(startUserId)
        storiesMenuActionPresenter.attach(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View  = bindBinding(
        ComposeHostBinding.inflate(inflater, container, false)
    ).root

    companion object {
        val tag: String
            get() = StoriesPagerFragment::class.java.name
        private const val START_USER_ID = "START_USER_ID"

        /**
         * Only the action's user id is kept. It is stored in the arguments bundle, which Android
         * restores when it recreates the fragment.
         */
        fun newInstance(storiesAction: StoriesAction): StoriesPagerFragment {
            return StoriesPagerFragment().apply {
                arguments = Bundle().apply { putString(START_USER_ID, storiesAction.userId) }
            }
        }
    }
}
