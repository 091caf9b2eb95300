/*
 * Bundles a feed event and the feed-only collaborators (comment-click relay, event bus, deep-link
 * handler, preview flag) with the shared card render settings, so that one object carries
 * everything FeedCardKitView.bindFeedParams needs.
 */
package feedcard

import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingColorizer
import app.deeplink.DeepLinkHandler
import app.feed.cards.CardRenderConfig
import app.markdown.MarkdownRenderer
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.CommentClick
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.disposables.CompositeDisposable

/**
 * The event must already have a card body, because it is passed to the base config with !!. A null
 * body throws while this object is being built. Only some parameters are kept as properties here;
 * the rest go straight to the superclass.
 */
class FeedCardKitParams(
    val event: FeedEventModel,
    val commentClickRelay: PublishRelay<CommentClick>,
    val rxEventBus: EventBus,
    val clientActionService: DeepLinkHandler,
    markdownProvider: MarkdownRenderer,
    brandingService: BrandingColorizer,
    dataManager: DataManager,
    compositeDisposable: CompositeDisposable,
    cardClickRelay: PublishRelay<CardClickAction>,
    viewPool: RecyclerView.RecycledViewPool,
    val previewEnabled: Boolean,
    compact: Boolean,
    highlighted: Boolean,
    textExpandedState: MutableMap<String, Boolean>
) : CardRenderConfig(
    event.cardBody!!, markdownProvider, brandingService, dataManager,
    compositeDisposable, cardClickRelay, viewPool, compact, highlighted,
    textExpandedState = textExpandedState
)
