/*
 * Horizontal GIF picker that turns typed text into search queries for a GifSearchPresenter and
 * shows the GIFs it returns. bind must run before anything else, since reset and the subscriptions
 * use the lateinit adapter and presenter. bind hands the presenter the query relay and starts
 * three subscriptions: typed text and adapter changes both push queries, and taps on a GIF send
 * it. A sent message, a send error or a tap on the icon leads to reset. reset detaches the
 * presenter, disposes the subscriptions, calls the completion handler and hides the view.
 */
package com.welleno.android.ui.base.reply.gif

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding4.MentionInputBinding
import app.branding.BrandingColorizer
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.GifItem
import com.welleno.android.core.data.model.ui.GifSearchQuery
import com.welleno.android.core.data.model.ui.MessageId
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import extensions.ViewUtils
import gif.GifSearchPluginSetup
import gif.GifSearchPresenter
import gif.GifSearchView
import io.reactivex.disposables.Disposable
import logging.AppLogger
import relay.EventRelay
import app.di.ColorRes
import com.jakewharton.rxbinding3.widget.textChanges

class GifSearch : RelativeLayout, GifSearchView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setBackgroundColor(ContextCompat.getColor(this.context, ColorRes.gifSearchBackground))
        setupAttributes(context, attrs)
    }

    private val binding = MentionInputBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The adapter pushes tapped GIFs into gifSubject, and querySubject carries the current query
     * to the presenter.
     */
    private val gifSubject = EventRelay.create<GifItem.Gif>()
    private val querySubject = EventRelay.create<GifSearchQuery>()

    lateinit var adapter: GifSearchPluginSetup
    lateinit var presenter: GifSearchPresenter

    private var gifDisposable: Disposable? = null
    private var textDisposable: Disposable? = null
    private var itemCountDisposable: Disposable? = null

    private var completionHandler: ((MessageId?) -> Unit)? = null
    /**
     * Set by typed text so that the next fresh result, as opposed to a load-more page, scrolls the
     * list back to its start.
     */
    private var hasPendingQuery: Boolean = false

    private fun reset() {
        presenter.detachView()
        // The text subscription is disposed before the input is cleared below, so clearing the
        // field does not push another query.
        arrayOf(textDisposable, gifDisposable, itemCountDisposable)
                .forEach { it?.dispose() }
        binding.input.clearFocus()
        // Null means the picker closed without sending. onMessageSent has already invoked and
        // cleared the handler, so this call does nothing there.
        completionHandler?.invoke(null)
        completionHandler = null
        binding.list.adapter = null
        binding.input.text = null
        visibility = View.GONE
    }

    private fun hideKeyboard() {
        ViewUtils.setKeyboardVisible(this, false)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun setupAttributes(context: Context, attrs: AttributeSet) {

    }

    private fun subscribeGifSelection() {
        gifDisposable?.dispose()
        // distinctUntilChanged drops a second consecutive tap on an equal GIF, so the same GIF is
        // not sent twice in a row.
        gifDisposable = gifSubject.distinctUntilChanged().subscribe {
            presenter.sendGif(it)
            binding.input.clearFocus()
            hideKeyboard()
        }
    }

    private fun subscribeItemCount() {
        itemCountDisposable?.dispose()
        itemCountDisposable = adapter.getChanges().subscribe {
            // Each emission of the adapter's changes re-sends the current input text as a query.
            querySubject.accept(GifSearchQuery(binding.input.text.toString()))
        }
    }

    private fun subscribeSearchText() {
        textDisposable?.dispose()
        // rxbinding's textChanges emits the current text on subscribe, so a query goes out and
        // hasPendingQuery is set as soon as bind runs.
        textDisposable = binding.input.textChanges().subscribe {
            hasPendingQuery = true
            querySubject.accept(GifSearchQuery(it.toString()))
        }
        // Pushes an empty query after the text subscription starts.
        querySubject.accept(GifSearchQuery(""))
    }

    override fun onMessageSent(message: MessageId) {
        completionHandler?.invoke(message)
        completionHandler = null
        reset()
    }

    fun bind(conversationId: String, threadId: String?, parentMessageId: String?, isThreadReply: Boolean, gifSearchPresenter: GifSearchPresenter, brandingService: BrandingColorizer, rxEventBus: EventBus, completionHandler: (MessageId?) -> Unit) {
        binding.input.requestFocus()
        binding.icon.setOnClickListener { reset() }
        // A new adapter is built on every bind and wired to gifSubject, which
        // subscribeGifSelection listens to.
        this.adapter = GifSearchPluginSetup(gifSubject, brandingService, rxEventBus)
        binding.list.adapter = adapter
        binding.list.layoutManager = NonPredictiveAnimationLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        this.presenter = gifSearchPresenter
        presenter.bindConversation(conversationId, threadId, parentMessageId, isThreadReply, this)
        // The presenter gets the query relay before subscribeSearchText pushes its first queries.
        presenter.bindQueryChanges(querySubject)
        this.completionHandler = completionHandler
        subscribeSearchText()
        subscribeItemCount()
        subscribeGifSelection()
    }

    override fun onSendError(throwable: Throwable) {
        AppLogger.warn(throwable, "onGifSendError")
        reset()
    }

    override fun onGifsLoaded(list: List<GifItem>, isLoadMore: Boolean) {
        adapter.submitList(list)
        // Scrolls to the start only for a new result after typing; load-more pages keep the
        // current position.
        if (hasPendingQuery && !isLoadMore) {
            hasPendingQuery = false
            binding.list.smoothScrollToPosition(0)
        }
    }
}
