/*
 * Shows the archived conversation list, backed by ArchivedPresenter as its connection presenter,
 * and offers undo after an archive change. ConversationActionPresenter is attached in
 * onViewCreated and disposed in onDestroyView. When it reports a change through onToggled, a
 * Snackbar offers to reverse it.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.R
import app.feed.inbox.BottomSheetManager
import app.feed.inbox.InboxPresenter
import inbox.EmptyItemDelegate
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class ArchivedFragment : BaseHiltFragment(), BottomSheetManager, SettingsView {

    companion object {
        @JvmField
        val TAG: String = ArchivedFragment::class.java.name

        fun newInstance(): ArchivedFragment {
            return ArchivedFragment()
        }
    }

    @Inject
    lateinit var presenter: ArchivedPresenter

    @Inject
    lateinit var conversationActionPresenter: ConversationActionPresenter

    val topLevel: Boolean = true

    override fun getConnectionPresenter(): InboxPresenter {
        return presenter
    }

    override val screenName: String
        get() = "ArchivedFragment"

    override val layoutResId = R.layout.fragment_archived

    override fun onToggled(conversationId: String, showToast: Boolean) {
        // Show undo
        recyclerView?.let {
            // When showToast is true the conversation was archived, so the undo passes
            // isUnarchiving = true and requests archive = false. Nothing is shown while
            // recyclerView is null.
            val archivedInfoId = if (showToast) R.string.conversation_archived else R.string.conversation_unarchived
            Snackbar.make(it, archivedInfoId, Snackbar.LENGTH_LONG)
                    .setAction(R.string.undo) { view -> onUndoClicked(this, conversationId, showToast, view) }
                    .show()
        }
    }

    private fun onUndoClicked(requester: ArchivedFragment, conversationId: String, isUnarchiving: Boolean, undo: View) {
        // The undo goes back through setConversationArchived, whose success calls onToggled again
        // and shows a new Snackbar for the reversed change.
        requester.conversationActionPresenter.setConversationArchived(conversationId, !isUnarchiving)
    }

    override fun setupList() {
        adapter.setupDelegates(EmptyItemDelegate())
    }

    override fun onDestroyView() {
        conversationActionPresenter.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both the presenter assignment and the attach run before super.onViewCreated, so they are
        // in place before the base class's setup runs.
        chatPresenter = getConnectionPresenter()
        conversationActionPresenter.attachView(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? {
        return view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
    }

}
