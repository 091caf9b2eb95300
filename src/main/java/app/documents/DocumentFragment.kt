/*
 * Lists the documents of one conversation and loads more as the list asks for them. The
 * conversation id comes only from newInstance, and the fragment pops itself if it is missing.
 * onCreateView attaches both presenters and gives the attachments presenter a Flowable fed by a
 * relay. One event is pushed right away, and another for each adapter load-more request. Loaded
 * items come back through showContent, clicks become PreviewAction posts, and download progress
 * and files arrive through the DownloadView callbacks. onDestroyView drops the adapter
 * subscriptions and the presenters.
 */
package app.documents

import actions.PreviewAction
import app.R
import app.conversation.ConversationContent
import app.conversation.media.ConversationIdEvent
import app.conversation.media.DocumentActions
import app.download.AttachmentOpener
import app.download.DownloadPresenter
import app.download.DownloadView
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import logging.Logger
import media.MediaFragment
import relay.EventRelay

class DocumentFragment : BaseFragment(), DocumentActions, AttachmentOpener, DownloadView {

    private val screenName = "DocumentFragment"
    /**
     * Holds the adapter subscriptions and is cleared in onDestroyView, so a recreated view
     * subscribes afresh.
     */
    private val disposables = CompositeDisposable()
    /**
     * Each ConversationIdEvent pushed here is a request for attachments that the presenter
     * receives through the Flowable built in onCreateView.
     */
    private val subject: EventRelay<ConversationIdEvent> = EventRelay.create()

    companion object {

        val TAG: String = MediaFragment::class.java.name

        // The id lives only in a field, so a fragment created any other way reaches onCreateView
        // without it and is popped.
        fun newInstance(conversationId: String) = DocumentFragment().apply { this.conversationId = conversationId }
    }

    private lateinit var searchResults: RecyclerView

    @Inject
    lateinit var documentsPresenter: AttachmentsPresenter

    @Inject
    lateinit var documentAdapter: AttachmentsAdapter


    @Inject
    lateinit var downloadPresenter: DownloadPresenter

    lateinit var container: View
    private lateinit var noResults: View
    private lateinit var conversationId: String

    override fun getScreenName(): String {
        return screenName
    }

    override fun showContent(content: List<ConversationContent>) {
        // An empty list shows the noResults view, and any non-empty list hides it.
        noResults.visibility = if (content.isEmpty()) View.VISIBLE else View.GONE
        documentAdapter.items = content
        documentAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stable ids are set here, before onCreateView attaches the adapter, since RecyclerView
        // rejects this change once the adapter has observers.
        documentAdapter.setHasStableIds(true)
        documentAdapter.fragment = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_media_document_search, container, false)
        searchResults = view.findViewById(R.id.searchResults)
        this.container = view.findViewById(R.id.container)
        noResults = view.findViewById(R.id.noResults)

        // Without a conversation there is nothing to list
        if (!::conversationId.isInitialized) {
            parentFragmentManager.popBackStack()
            return view
        }

        setAllowBranding(false)

        documentsPresenter.attachView(this)
        downloadPresenter.attachView(this)

        val ctx = requireContext()
        searchResults.layoutManager = NonPredictiveAnimationLinearLayoutManager(ctx)
        searchResults.adapter = documentAdapter

        subscribeToEvents()

        documentsPresenter.loadAttachments(conversationId)
        // LATEST keeps only the newest pending request when the presenter falls behind, so a burst
        // of load-more events collapses into one.
        val loadMoreRequested = subject.toFlowable(BackpressureStrategy.LATEST)
        documentsPresenter.bindEvents(loadMoreRequested)
        // The first request is sent only after bindEvents, so the presenter is already subscribed
        // when it arrives.
        subject.accept(ConversationIdEvent(conversationId))
        return view
    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the container usable for the next view.
        disposables.clear()
        documentsPresenter.onDestroy()
        downloadPresenter.onDestroy()
        super.onDestroyView()
    }

    override fun showProgress(progress: Int) {
        showFeedback(container, progress)
    }

    override fun showDownloadedFile(attachmentUri: Uri, contentType: String?) {
        openDownloadedAttachment(attachmentUri, contentType)
    }

    override fun onError(throwable: Throwable) {
        Logger.error(throwable, "Error getting conversation content")
        Snackbar.make(container, R.string.media_share_error, Snackbar.LENGTH_LONG).show()
    }

    private fun subscribeToEvents() {
        // Every load-more request re-sends the same conversation id; the event carries nothing
        // else.
        disposables.add(documentAdapter.loadMoreRequests.subscribe() { subject.accept(ConversationIdEvent(conversationId)) })
        disposables.add(documentAdapter.itemClicks.subscribe { forwardDocumentEvent(it) })
    }

    private fun forwardDocumentEvent(document: ConversationContent) {
        // fileName fills two of the PreviewAction arguments.
        rxEventBus.post(
            PreviewAction(
                document.id,
                document.fileName,
                document.fileName,
                document.mimeType,
                document.extension
            ))
    }

}
