/*
 * Shows the users who liked a comment by reusing the base feed users screen with a LikePresenter
 * plugged in as its presenter. The caller must set likePresenter before onCreateView, which hands
 * it to the base class. The eventId and likeCount set by newInstance drive the load and the
 * toolbar title. While active, the screen listens on the event bus and leaves on any Action2, and
 * it drops that subscription when the view is destroyed.
 */
package feed.likes

import actions.Action2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.feed.audience.BaseFeedUsersFragment
import app.feed.audience.FeedUserViewModel
import app.feed.reactions.FeedLikeUsersFragment
import com.google.android.material.snackbar.Snackbar
import extensions.applyImeInsets
import io.reactivex.disposables.Disposable

class FeedCommentLikeUsersFragment : BaseFeedUsersFragment() {

    companion object {
        val TAG: String = FeedLikeUsersFragment::class.java.name
        fun newInstance(messageId: String, likeCount: Int?): FeedCommentLikeUsersFragment {
            // The variable named bundle is the fragment itself. The message id becomes the base
            // eventId.
            val bundle = FeedCommentLikeUsersFragment()
            bundle.eventId = messageId
            bundle.likeCount = likeCount
            return bundle
        }
    }

    override val screenName = "FeedCommentLikeUsersFragment"
    override lateinit var adapter: FeedUserViewModel
    lateinit var likePresenter: LikePresenter
    private var likeCount: Int? = null

    private var likeSubscription: Disposable? = null

    private fun handleLikeEvent(event: Action2) {
        navigateBack()
    }

    override fun navigateBack() {
        if (isActive()) {
            popChild()
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    override fun applyToolbarInsets() {
        binding.toolbar.applyImeInsets()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This is assigned before super so the base class sees it; reading an unset likePresenter
        // throws UninitializedPropertyAccessException.
        presenter = likePresenter
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        likeSubscription?.dispose()
        super.onDestroyView()
    }

    override fun onError(throwable: Throwable) {
        // No snackbar appears if the view is gone or has no recyclerView.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.let {
            Snackbar.make(it, getString(R.string.fr_error_reaction_users), Snackbar.LENGTH_LONG).show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null count falls back to a string resource; a count of 3 gives the fixed symbol, a
        // space, then 3.
        binding.toolbar.title = likeCount?.let { "\uD83D\uDC4D $it" } ?: getString(R.string.fr_like_users_me)

        if (isActive()) {
            // Disposing first keeps a recreated view from stacking subscriptions. Every Action2,
            // of any type, triggers navigateBack.
            likeSubscription?.dispose()
            likeSubscription = rxEventBus.observe(Action2::class.java).subscribe(::handleLikeEvent)
        }
    }
}
