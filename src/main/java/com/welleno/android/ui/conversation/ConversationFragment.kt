package com.welleno.android.ui.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.ui.base.conversation.ConversationPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.joda.time.DateTime

/**
 * One conversation: its messages, newest at the bottom. The screen is the message list for now; the
 * conversation screen layout with its reply area (ConversationScreenBinding) joins once ReplyArea and
 * MentionArea are in the build.
 */
class ConversationFragment : ConversationFragmentBase() {

    lateinit var conversationAdapter: ConversationAdapter
    lateinit var conversationPresenter: ConversationPresenter
    private var recyclerView: RecyclerView? = null
    private val disposables = CompositeDisposable()

    override val screenName = "ConversationFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).also { recyclerView = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val conversationId = requireArguments().getString(CONVERSATION_ID) ?: return
        val dataManager = conversationPresenter.dataManager
        val list = recyclerView ?: return
        conversationAdapter.attachFragment(this, null)
        conversationAdapter.setConversationId(conversationId)
        // The adapter's first item is the newest message, so the list is laid out from the bottom.
        list.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)
        list.adapter = conversationAdapter
        disposables.add(dataManager.observeMessages(conversationId, true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { items ->
                conversationAdapter.setItems(items)
                conversationAdapter.notifyDataSetChanged()
            })
        // The newest page: the messages around now. A failure leaves what is stored on show.
        disposables.add(dataManager.syncMessagesAround(conversationId, DateTime.now()).subscribe({}, {}))
    }

    override fun onDestroyView() {
        disposables.clear()
        conversationAdapter.detachFragment()
        recyclerView = null
        super.onDestroyView()
    }

    companion object {
        private const val CONVERSATION_ID = "conversationId"

        fun newInstance(conversationId: String) = ConversationFragment().apply {
            arguments = Bundle().apply { putString(CONVERSATION_ID, conversationId) }
        }
    }
}
