/*
 * Hosts the media grid for one conversation and wires the adapter's relays to the presenter and
 * the event bus. The conversation id and lightbox callback arrive only through newInstance;
 * without them the fragment pops itself off the back stack. Once the view exists, it attaches the
 * presenter, observes the stored content and feeds conversation events through a relay that the
 * initial load and every load-more request push to. Results come back through showContent and
 * onError, and onDestroyView tears everything down.
 */
package media

import app.conversation.media.ConversationIdEvent
import app.conversation.media.DocumentActions
import relay.EventRelay
import logging.Logger
import app.conversation.ConversationContent
import resources.R
import app.ui.base.BindingFragment
import app.ui.binding4.ListContainerBinding
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationGridLayoutManager
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject

class MediaFragment : MediaBaseFragment(), DocumentActions, BindingFragment<ListContainerBinding> {

    override val screenName: String = "MediaFragment"
    private val disposables = CompositeDisposable()
    private val conversationIdRelay = EventRelay.create<ConversationIdEvent>()

    @Inject lateinit var mediaPresenter: MediaPresenter
    @Inject lateinit var mediaAdapter: MediaAdapter

    private lateinit var conversationId: String
    private var onLightboxOpened: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set before onViewCreated attaches the adapter to the list, because RecyclerView
        // rejects this change once the adapter has observers.
        mediaAdapter.setHasStableIds(true)
        mediaAdapter.fragment = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            bindViewBinding(ListContainerBinding.inflate(inflater, container, false)).root

    override fun onDestroyView() {
        disposables.clear()
        mediaPresenter.onDestroy()
        super.onDestroyView()
    }

    override fun onError(throwable: Throwable) {
        Logger.error(throwable, "Error getting conversation content")

        Snackbar.make(binding.container, R.string.error_loading_content, Snackbar.LENGTH_LONG).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The id is held only in memory, so a fragment the system recreates without newInstance
        // has none and leaves instead of loading.
        if (!::conversationId.isInitialized) { parentFragmentManager.popBackStack(); return }

        setLoadingEnabled(false)

        mediaPresenter.attachView(this)

        binding.list.layoutManager = NonPredictiveAnimationGridLayoutManager(requireContext(), 3)
        binding.list.adapter = mediaAdapter

        bindSubscriptions()

        // The presenter is attached above first, so content arriving from here finds a view to
        // report to.
        mediaPresenter.loadConversation(conversationId)

        mediaPresenter.bindEvents(conversationIdRelay.toFlowable(BackpressureStrategy.LATEST))
        // The first event is pushed only after bindEvents has subscribed, and it starts the
        // initial sync.
        conversationIdRelay.accept(ConversationIdEvent(conversationId))
    }

    override fun showContent(content: List<ConversationContent>) {
        // The header shows only for an empty list, and the whole list is replaced and redrawn
        // rather than diffed.
        binding.header.visibility = if (content.isEmpty()) View.VISIBLE else View.GONE
        mediaAdapter.items = content
        mediaAdapter.notifyDataSetChanged()
    }

    private fun bindSubscriptions() {
        // The count the adapter emits is ignored, and each request re-sends the same conversation
        // id.
        disposables.add(mediaAdapter.loadMoreRelay.subscribe {
            conversationIdRelay.accept(ConversationIdEvent(conversationId))
        })

        disposables.add(mediaAdapter.clickRelay.subscribe {
            // The callback runs before the action is posted on the shared bus.
            onLightboxOpened?.invoke()
            rxEventBus.post(it)
        })
    }

    private fun setConversation(conversationId: String, onLightboxOpened: () -> Unit) {
        this.conversationId = conversationId
        this.onLightboxOpened = onLightboxOpened
    }

    companion object Factory {

        private val TAG = MediaFragment::class.java.name

        fun newInstance(conversationId: String, onLightboxOpenedCallback: () -> Unit): MediaFragment =
                MediaFragment().apply {
                    setConversation(conversationId, onLightboxOpenedCallback)
                }
    }
}
