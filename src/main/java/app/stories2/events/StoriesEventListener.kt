package app.stories2.events

import actions.ContactDetailAction
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.feed2.FeedEventMenuBuilder
import app.feed2.FeedEventMenuDialog
import app.feed2.FeedMenuAction
import app.stories2.StoriesMenuActionPresenter
import app.stories2.StoriesMenuActionView
import app.stories2.StoriesPagerPresenter
import app.stories2.StoriesViewModel
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.ui.base.activity.BaseActivity
import resources.R
import talbelor.StoriesEvent
import talbelor.TalbeLorEvent

/**
 * A stories screen's answer to what its pager asks: more users, a user's further stories, closing,
 * reacting and opening the creator's profile. The menu actions' results show in a snackbar.
 */
interface StoriesEventListener : StoriesMenuActionView {
    val storiesPagerPresenter: StoriesPagerPresenter
    val storiesMenuActionPresenter: StoriesMenuActionPresenter
    val viewModel: StoriesViewModel?
    val container: View
    val rxEventBus: EventBus

    fun getParentFragmentManager(): FragmentManager

    fun requireActivity(): FragmentActivity

    fun handleStoriesEvent(event: StoriesEvent) {
        when (event) {
            StoriesEvent.LoadMore -> storiesPagerPresenter.loadUserStories()
            // A user's page that shows fetches the rest of that user's stories.
            is StoriesEvent.MarkSeen -> storiesPagerPresenter.syncStories(event.userId)
            StoriesEvent.Close -> getParentFragmentManager().popBackStack()
            is StoriesEvent.React -> storiesMenuActionPresenter.reactToStory(event.reactionEvent)
            is StoriesEvent.OpenProfile -> rxEventBus.post(
                ContactDetailAction(ContactDetailAction.ContactSource.FROM_STORIES, event.userId)
            )
            // The header's menu: the story's actions in a sheet, which keeps the story paused;
            // closing the sheet resumes the story.
            is StoriesEvent.OpenEvent -> FeedEventMenuDialog.newInstance(event.event, ::handleMenuAction) {
                viewModel?.isMenuShown = false
                viewModel?.handleStoriesEvent(TalbeLorEvent.Pause(false))
            }.also { it.helper = FeedEventMenuBuilder((requireActivity() as BaseActivity).dataManager) }
                .show(getParentFragmentManager(), FeedEventMenuDialog.getTag())
                .also { viewModel?.isMenuShown = true }
            // The post's comments and reactions screens open from the feed's post screens.
            is StoriesEvent.OpenComments, is StoriesEvent.CommentsClick,
            is StoriesEvent.ReactionsClick -> Unit
        }
    }

    fun handleMenuAction(action: FeedMenuAction) {
        val eventId = action.event.eventId
        when (action) {
            is FeedMenuAction.FollowAction -> storiesMenuActionPresenter.followStory(eventId)
            is FeedMenuAction.UnfollowAction -> storiesMenuActionPresenter.unfollowStory(eventId)
            is FeedMenuAction.ReportAction -> storiesMenuActionPresenter.reportStory(eventId)
            is FeedMenuAction.DeleteAction -> storiesMenuActionPresenter.deleteStory(eventId)
            is FeedMenuAction.OpenCommentsAction -> storiesMenuActionPresenter.setCommentsEnabled(eventId, true)
            is FeedMenuAction.CloseCommentsAction -> storiesMenuActionPresenter.setCommentsEnabled(eventId, false)
        }
    }

    override fun onFollowSucceeded() = show(R.string.story_followed)

    override fun onUnfollowSucceeded() = show(R.string.story_unfollowed)

    override fun onReportSucceeded() = show(R.string.story_reported)

    override fun onActionFailed() = show(R.string.story_action_failed)

    private fun show(message: Int) {
        Snackbar.make(container, container.context.getString(message), Snackbar.LENGTH_SHORT).show()
    }
}
