package inbox

import app.base.ConversationActionPresenter
import app.base.SettingsView
import timber.log.Timber
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.base.action.InvalidateActions
import app.feed.inbox.ConversationListFragment
import app.inbox.delegates.ConversationDelegate
import actions.NewChatAction
import events.ConversationSwipedEvent
import events.InboxChangedEvent
import inbox.InboxView
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.max
import org.joda.time.DateTime
import events.InboxEvent as RefreshRequest
import ui.R

class ChatFragment : ConversationListFragment(), InboxView, SettingsView {

    companion object {
        fun newInstance(): ChatFragment = ChatFragment()
    }

    private var layoutHeight: Int = 0

    private var keyboardVisible: Boolean = false

    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    lateinit var presenter: InboxPresenter

    lateinit var conversationActionPresenter: ConversationActionPresenter

    override val screenName: String? = "ChatFragment"
    fun isSwipeEnabled() = true

    private fun setupItemTouchHelper() {
        val swipeCallback = SwipeCallback(requireContext()) { viewHolder ->
            if (viewHolder is ConversationDelegate.ConversationViewHolder) {
                rxEventBus.post(ConversationSwipedEvent)
                rxEventBus.post(InboxChangedEvent)
                refreshLayout?.isRefreshing = true

                viewHolder.conversationId?.let { id ->
                    if (viewHolder.read) {
                        conversationActionPresenter.markConversationUnread(id)
                    } else {
                        conversationActionPresenter.joinConversation(id)
                    }
                }
            }
        }
        val itemTouchHelper = ItemTouchHelper(swipeCallback)
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    // Recomputes the list height once after the first layout pass, then unregisters itself.
    private fun createLayoutListener(): ViewTreeObserver.OnGlobalLayoutListener =
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    updateListHeight()
                    view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            }

    // Treats a visible-frame shrink of more than 15% of the screen as the soft keyboard being shown.
    private fun createKeyboardListener(view: View): ViewTreeObserver.OnGlobalLayoutListener =
            ViewTreeObserver.OnGlobalLayoutListener {
                val r = Rect()

                view.getWindowVisibleDisplayFrame(r)

                val screenHeight = view.rootView.height

                val keypadHeight = screenHeight - r.bottom

                if (screenHeight > layoutHeight) {
                    layoutHeight = container?.measuredHeight ?: 0
                }

                if (keypadHeight > screenHeight * 0.15) {
                    if (!keyboardVisible) {
                        keyboardVisible = true
                        updateListHeight()
                    }
                } else {
                    if (keyboardVisible) {
                        keyboardVisible = false
                        updateListHeight()
                    }
                }
            }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = view?.findViewById(R.id.swipe_refresh)

    private var disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (dagger.hilt.android.internal.managers.FragmentComponentManager(this).generatedComponent() as ChatFragmentInjector).injectChatFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.Forest.d("INBOX: ChatsFragment onCreate")

        super.onCreate(savedInstanceState)
    }

    override fun setupList() {
        adapter.setupDelegates(
                EmptyItemDelegate(),
                SpaceFillerDelegateFactory()
        )
    }

    override fun showItems(conversations: List<InboxItem>, diffResult: DiffUtil.DiffResult?) {
        super.showItems(conversations, diffResult)

        updateListHeight()
        refreshLayout?.isRefreshing = false
    }

    override fun onDestroyView() {
        disposables.clear()
        conversationActionPresenter.dispose()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardListener)

        layoutListener = null
        keyboardListener = null
    }

    override fun onResume() {
        super.onResume()

        view?.let { view ->
            layoutListener = createLayoutListener()
            keyboardListener = createKeyboardListener(view)

            view.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
            view.viewTreeObserver?.addOnGlobalLayoutListener(keyboardListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        chatPresenter = presenter

        super.onViewCreated(view, savedInstanceState)

        conversationActionPresenter.attach(this)

        updateListHeight()
        setupItemTouchHelper()

        subscribeToInvalidations()
        showLoading()

        // The new chat button opens the people picker.
        view.findViewById<View>(R.id.fab).apply {
            visibility = View.VISIBLE
            setOnClickListener { rxEventBus.post(NewChatAction) }
        }
    }

    private fun subscribeToInvalidations() {
        disposables.add(
                rxEventBus.observe(InvalidateActions.Conversations.javaClass).subscribe {
                    refreshRelay.onNext(RefreshRequest(DateTime.now()))
                }
        )
    }

    override fun onToggled(conversationId: String, toArchived: Boolean) {
        recyclerView?.let {
            Snackbar.make(it, R.string.conversation_archive_toggled, Snackbar.LENGTH_LONG).setAction(R.string.undo) {
                onUndoClicked(conversationId, toArchived, it)
            }.show()
        }
    }

    private fun onUndoClicked(conversationId: String, toArchived: Boolean, v: View) {
        conversationActionPresenter.setConversationArchived(conversationId, !toArchived)
    }

    // Sizes the filler item so the list covers the remaining container height.
    fun updateListHeight() {
        val firstChild = (this@ChatFragment.recyclerView?.layoutManager as? LinearLayoutManager)?.getChildAt(0)

        if (firstChild != null) {
            if (layoutHeight < (container?.measuredHeight ?: 0)) {
                layoutHeight = container?.measuredHeight ?: 0
            }

            val height2 = if (recyclerView?.layoutManager
                            is LinearLayoutManager) {
                ((recyclerView?.layoutManager as? LinearLayoutManager)?.getChildAt(1)
                        ?: firstChild).height
            } else {
                firstChild.height
            }

            val childCount = max((recyclerView?.layoutManager as? LinearLayoutManager)?.childCount ?: -2, 0)

            val desiredHeight = height2 * childCount
            val actionBarHeight = TypedValue().let {
                if (context?.theme?.resolveAttribute(android.R.attr.actionBarSize, it, true) == true) {
                    TypedValue.complexToDimensionPixelSize(it
                            .data, resources.displayMetrics)
                } else {
                    0
                }
            }

            val selectionSize = layoutHeight - desiredHeight + actionBarHeight
            adapter.setSelectedPosition(selectionSize)

            if (selectionSize > 0) {
                if (adapter.itemCount < 15) {
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.notifyItemChanged(adapter.itemCount - 1)
                }
            }
        }
    }
}
