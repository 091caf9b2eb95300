/*
 * Custom view that acts as the MentionSearchView for a MentionPresenterBase and hosts the
 * suggestion list. attachPresenter stores a presenter and search relay, then initPresenter binds
 * them. The presenter pushes diffed lists to showMentions, which shows the view only while the
 * list is non-empty. A tapped row travels from the adapter's mentionRelay through relayMention to
 * onMentionRelay and hides the view. Detaching from the window calls release, which detaches the
 * presenter and drops the click subscription.
 */
package com.welleno.android.ui.conversation.reply.mention

import com.jakewharton.rxrelay2.PublishRelay
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.composer.MentionUiEvent
import app.di.R
import app.ui.binding4.ListWithFooterBinding
import com.welleno.android.core.data.model.remote.user.model.Mention
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import extensions.showIf
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class MentionArea(
        context: Context,
        attrs: AttributeSet) : MentionAreaBase(context, attrs), MentionSearchView {

    /**
     * Read in init through setUpRecycler, so it must already be set when init runs; otherwise
     * lateinit access throws.
     */
    @Inject lateinit var mentionAdapter: MentionAdapter

    private val binding: ListWithFooterBinding
    private lateinit var mentionPresenter: MentionPresenterBase
    private lateinit var searchRelay: PublishRelay<MentionUiEvent>

    val onMentionRelay: PublishRelay<Mention> = PublishRelay.create<Mention>()

    /**
     * Subscription to adapter clicks; each replacement disposes the old one first, so one
     * subscription is live at a time.
     */
    var clickObserver: Disposable? = null
    var enableBackground = true

    init {
        binding = ListWithFooterBinding.inflate(LayoutInflater.from(this.context), this, true)

        setUpRecycler(context)
        // Runs after inflation because it toggles binding.background.
        readAttributes(attrs)
    }

    private fun setUpRecycler(context: Context) {
        binding.list.adapter = mentionAdapter
        binding.list.layoutManager = NonPredictiveAnimationLinearLayoutManager(this.context)

        clickObserver?.dispose()

        clickObserver = mentionAdapter
                .mentionRelay
                .subscribe { relayMention(it) }
    }

    private fun readAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MentionArea)

        enableBackground = typedArray.getBoolean(R.styleable.MentionArea_enableBackground, true)
        // All attribute values are read before the typed array is recycled.
        typedArray.recycle()

        binding.background.showIf(enableBackground)
    }

    private fun relayMention(mention: Mention) {
        onMentionRelay.accept(mention)
        // Stays hidden until the next non-empty result arrives.
        setVisible(false)
    }

    override fun showMentions(mentions: List<Mention>, diffResult: DiffUtil.DiffResult) {
        mentionAdapter.setMentions(mentions)
        // The adapter holds the new list before the diff notifications arrive, so its item count
        // matches them.
        diffResult.dispatchUpdatesTo(mentionAdapter)

        // An empty result, such as the one for EmptyMentionUiEvent, hides the view.
        setVisible(mentions.isNotEmpty())
    }

    override fun onError(error: Throwable) {
        timber.log.Timber.Forest.e(error, "Error fetching mentions")
    }

    /**
     * Must run before initPresenter or clearMentions, since both read lateinit fields set here.
     */
    fun attachPresenter(presenter: MentionPresenterBase, onSearchRelay: PublishRelay<MentionUiEvent>) {
        this.mentionPresenter = presenter
        this.searchRelay = onSearchRelay
        initPresenter()
    }

    /**
     * Reuses the stored presenter and relay, so it can re-attach after release; the view starts
     * hidden until results arrive.
     */
    fun initPresenter() {
        this.mentionPresenter.attachView(this)
        bindSearch(searchRelay)
        clickObserver?.dispose()
        clickObserver = mentionAdapter.mentionRelay.subscribe { relayMention(it) }
    }

    fun clearMentions() {
        this.mentionPresenter.detachView()
        setVisible(false)
    }

    private fun bindSearch(onSearchRelay: PublishRelay<MentionUiEvent>) {
        mentionPresenter.bindEvents(onSearchRelay)
        setVisible(false)
    }

    private fun setVisible(isVisible: Boolean) {
        visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onDetachedFromWindow() {
        release()
        super.onDetachedFromWindow()
    }

    /**
     * If some reason you really feel like you need to manually release
     * do so
     */
    fun release() {
        // Guards the case where the view leaves the window before attachPresenter was ever called.
        if (::mentionPresenter.isInitialized) {
            this.mentionPresenter.detachView()
        }
        clickObserver?.dispose()
    }
}
