/*
 * Renders a feed card by extending CardKitView with feed-specific adapter delegates, and callers
 * must use bindFeedParams rather than bind. The first call that has a card body builds eleven
 * delegates and one CardListAdapter, and later calls on the same view reuse them. Each bind then
 * pushes the current event into every delegate, hands the event to the adapter, and finally runs
 * the base bind. The delegates are lateinit, so they must be created before bindDelegates runs.
 */
package feedcard

import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import android.content.Context
import app.feed.cards.CardListAdapter
import app.feed.cards.CardRenderConfig
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.widget.cardkit.CardKitView
import feed.comments.CommentAttachmentDelegate
import feed.comments.CommentDelegate
import feed.comments.CommentPicDelegate
import feed.comments.CommentPlaceholderDelegate
import feed.comments.CommentReplyAreaDelegate
import feed.comments.CommentSimpleMessageDelegate
import feed.comments.CommentTitleDelegate
import feed.comments.FeedCardHeaderDelegate
import feed.comments.FeedCardSocialStateDelegate
import feed.comments.FooterButtonsDelegate
import feed.comments.PostPreviewDelegate
import logging.Logger

class FeedCardKitView(context: Context) : CardKitView(context) {

    private var feedEvent: FeedEventModel? = null

    /**
     * All of these are created together in bindFeedParams, the first time cardAdapter is null.
     * Reading any of them before that throws UninitializedPropertyAccessException.
     */
    private lateinit var feedCardHeaderDelegate: FeedCardHeaderDelegate
    private lateinit var feedCardSocialStateDelegate: FeedCardSocialStateDelegate
    private lateinit var feedCardFooterButtonsDelegate: FooterButtonsDelegate
    private lateinit var feedCardCommentTitleDelegate: CommentTitleDelegate
    private lateinit var feedCardCommentDelegate: CommentSimpleMessageDelegate
    private lateinit var feedCardCommentSystemDelegate: CommentDelegate
    private lateinit var feedCardCommentImageDelegate: CommentPicDelegate
    private lateinit var feedCardCommentAttachmentDelegate: CommentAttachmentDelegate
    private lateinit var feedCardCommentUnknownDelegate: CommentPlaceholderDelegate
    private lateinit var feedCardCommentReplyAreaDelegate: CommentReplyAreaDelegate
    private lateinit var feedCardPostPreviewDelegate: PostPreviewDelegate

    /**
     * Gives every delegate the event, so each one renders the current card. The header also takes
     * compact as its menu visibility and the caller's highlighted flag as its expanded state.
     */
    private fun bindDelegates(
        event: FeedEventModel,
        compact: Boolean,
        expanded: Boolean
    ) {
        feedCardHeaderDelegate.apply {
            menuVisible = compact
            this.expanded = expanded
            feedEvent = event
        }
        feedCardSocialStateDelegate.feedEvent = event
        feedCardFooterButtonsDelegate.feedEvent = event
        feedCardCommentTitleDelegate.feedEvent = event
        feedCardCommentDelegate.setEvent(event)
        feedCardCommentSystemDelegate.feedEvent = event
        feedCardCommentImageDelegate.setEvent(event)
        feedCardCommentAttachmentDelegate.setEvent(event)
        feedCardCommentUnknownDelegate.feedEvent = event
        feedCardCommentReplyAreaDelegate.setEvent(event)
        feedCardPostPreviewDelegate.feedEvent = event
    }

    /**
     * A plain bind draws nothing and only logs an error. The feed delegates need the extras that
     * only FeedCardKitParams carries.
     */
    override fun bind(cardKitParams: CardRenderConfig) =
        Logger.error("You must call init with the Feed extras")

    fun bindFeedParams(feedCardKitParams: FeedCardKitParams) {
        feedCardKitParams.apply {
            // Cards without a body are skipped entirely: no delegate is updated and the base bind
            // is not called, so the view keeps whatever it showed before.
            if (event.cardBody != null) {
                feedEvent = event

                // The adapter and delegates are built once per view. On a reused view they keep
                // the relays, the disposable and the previewEnabled value from the first bind, and
                // only the event changes afterwards.
                if (cardAdapter == null) {
                    feedCardHeaderDelegate = FeedCardHeaderDelegate(cardClickRelay)
                    feedCardSocialStateDelegate =
                        FeedCardSocialStateDelegate(cardClickRelay, compositeDisposable)
                    feedCardFooterButtonsDelegate = FooterButtonsDelegate(
                        dataManager,
                        cardClickRelay,
                        compositeDisposable,
                        previewEnabled
                    )
                    feedCardCommentTitleDelegate = CommentTitleDelegate(compositeDisposable, cardClickRelay)
                    feedCardCommentDelegate = CommentSimpleMessageDelegate(
                        compositeDisposable, cardClickRelay, commentClickRelay
                    )
                    feedCardCommentSystemDelegate = CommentDelegate()
                    feedCardCommentImageDelegate = CommentPicDelegate(
                        compositeDisposable, cardClickRelay, commentClickRelay
                    )
                    feedCardCommentAttachmentDelegate = CommentAttachmentDelegate(
                        compositeDisposable, cardClickRelay, commentClickRelay
                    )
                    feedCardCommentUnknownDelegate = CommentPlaceholderDelegate()
                    feedCardCommentReplyAreaDelegate = CommentReplyAreaDelegate(
                        compositeDisposable, cardClickRelay, rxEventBus, commentClickRelay
                    )
                    feedCardPostPreviewDelegate = PostPreviewDelegate(
                        compositeDisposable, cardClickRelay
                    )

                    // This list is spread as varargs into CardListAdapter in this order, and the
                    // header delegate is placed last.
                    val delegates = listOf<com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<CardSection>>>(
                        feedCardSocialStateDelegate, feedCardFooterButtonsDelegate, feedCardCommentTitleDelegate,
                        feedCardCommentDelegate, feedCardCommentSystemDelegate, feedCardCommentImageDelegate,
                        feedCardCommentAttachmentDelegate, feedCardCommentUnknownDelegate,
                        feedCardCommentReplyAreaDelegate, feedCardPostPreviewDelegate, feedCardHeaderDelegate
                    )

                    cardAdapter = CardListAdapter(
                        cardClickRelay, compositeDisposable, markdownProvider,
                        brandingService, dataManager, viewPool, textExpandedState, expandable,
                        *delegates.toTypedArray()
                    )
                }
                // highlighted becomes the header's expanded flag here, while compact controls the
                // header menu.
                bindDelegates(event, compact, highlighted)
                // This runs after bindDelegates, so every delegate already holds the new event
                // when the adapter receives it.
                cardAdapter?.dispatchEvent(event)

                // The same params are passed to the base bind, because FeedCardKitParams is a
                // CardRenderConfig.
                super.bind(feedCardKitParams)
            }
        }
    }
}
