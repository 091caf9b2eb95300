package app.stories.expired

import actions.StoriesAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import app.di.ResourceIds3
import app.ui.base.BaseFragment
import app.ui.base.BindingFragment
import app.ui.binding4.ToolbarScreenBinding
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.model.ui.story.StoryAction
import extensions.applyImeInsets
import logging.Logger

/**
 * Fragment for the expired stories inbox UI.
 */
class ExpiredStoriesFragment : BaseFragment(),
    BindingFragment<ToolbarScreenBinding>,
    ExpiredStoriesView {

    companion object {
        private val TAG = ExpiredStoriesFragment::class.java.name
        fun getTag(): String = TAG

        /**
         * The ID goes in a field, not fragment arguments, so after recreation it comes back only
         * through onSaveInstanceState.
         */
        fun newInstance(storiesAction: StoriesAction): ExpiredStoriesFragment {
            val fragment = ExpiredStoriesFragment()
            // When we initialise the fragment, keep hold of the user ID until the fragment is
            // started.
            fragment.userId = storiesAction.userId
            return fragment
        }
    }


    lateinit var presenter: ExpiredStoriesPresenter

    /**
     * Empty means not yet known; onViewCreated closes the screen if it stays empty.
     */
    private var userId: String = ""

    override val screenName: String
        get() = "ExpiredPagerFragment"

    /**
     * The action uses the story's own event ID, not OpenStory.eventId.
     */
    private fun handleStoriesEvent(event: OpenStory) {
        rxEventBus.post(StoryAction(event.story.event.eventId, event.story))
    }

    /**
     * Every failure shows the same fixed message; the throwable's details are not shown.
     */
    override fun showError(error: Throwable) {
        Snackbar.make(
            binding.contentLayout,
            ResourceIds3.errorMessage,
            Snackbar.LENGTH_SHORT,
        ).show()
    }

    private fun onNavigationClick(v: View) {
        parentFragmentManager.popBackStack()
    }

    override fun showStories(state: ExpiredStoriesState) {
        // Each new state replaces the composed content, so the UI always reflects the latest
        // state.
        binding.composeView.setContent {
            ExpiredStories(
                modifier = Modifier.fillMaxSize(),
                state = state,
                onClickStory = ::handleStoriesEvent,
                onRefresh = { presenter.syncStories(userId) },
                onLoadMore = { presenter.refreshStories(userId) },
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ToolbarScreenBinding.inflate(inflater, container, false)
        return bindBinding(binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Tied to the view lifecycle; onViewCreated attaches and syncs again when the view is
        // recreated.
        presenter.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The key must match the one read in onViewCreated.
        outState.putString("USER_ID", userId)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // No menu items on this screen.
        showsMenuItems = false

        // If no user ID was passed in, try to restore it from the saved state.
        if (userId.isEmpty()) {
            // savedInstanceState is null on first creation, which gives an empty ID here.
            val savedUserId = savedInstanceState?.getString("USER_ID") ?: ""

            // Returning here skips attaching the view, so the presenter is never used without an
            // ID.
            if (savedUserId.isEmpty()) {
                // Without a user ID the screen cannot be configured, so close it.
                Logger.d("Missing user ID, this is a development time issue.")
                parentFragmentManager.popBackStack()
                return
            }

            // Restore the user ID from the saved state for subsequent calls.
            userId = savedUserId
        }

        // The user has been configured for this fragment. Continue with the startup sequence.

        // Find the app bar and apply insets to it.
        val appBarLayout = binding.appBar
        appBarLayout.applyImeInsets()

        // Set the toolbar title and initialise the navigation icon.
        binding.toolbar.setTitle(ResourceIds3.expiredStoriesTitle)
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)

        // Attach this view to the presenter.
        presenter.attachView(this)

        presenter.syncStories(userId)

        presenter.observeStories(userId)
    }
}
