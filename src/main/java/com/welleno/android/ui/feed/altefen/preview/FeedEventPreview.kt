/*
 * Shows a preview of a single feed event, made up of a close button, a feed card and, for featured
 * posts, a horizontal carousel. bindEvent wires the card with the services held in the lateinit
 * fields. Those fields must be assigned before it runs, or property access throws
 * UninitializedPropertyAccessException. When the featured carousel is enabled and the event is
 * featured, the carousel shows the event next to a mock event.
 */
package com.welleno.android.ui.feed.altefen.preview

import relay.Relay
import app.branding.BrandingColorizer
import app.deeplink.DeepLinkHandler
import app.feed.featured.FeaturedPostAdapter
import app.markdown.MarkdownRenderer
import resources.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.RxEventBus
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.FeedListItem
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import com.welleno.android.ui.feed.feedcard.FeedCard
import extensions.visible
import feedcard.FeedCardKitParams
import io.reactivex.disposables.CompositeDisposable

class FeedEventPreview(context: Context, attrs: AttributeSet?) : BaseFeedEventPreview(context, attrs) {

    lateinit var rxEventBus: RxEventBus

    lateinit var clientActionService: DeepLinkHandler

    lateinit var markdownProvider: MarkdownRenderer

    lateinit var brandingService: BrandingColorizer

    lateinit var dataManager: DataManager

    /**
     * Nullable, so bindEvent skips them through ?. when the layout lacks such a view.
     */
    private var feedCard: FeedCard?
    private var closeButton: View?
    private lateinit var carouselRecycler: RecyclerView
    private lateinit var carouselTitle: View
    private lateinit var fullTitle: View

    init {
        View.inflate(context, R.layout.feed_card_preview, this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.preview_background))
        closeButton = findViewById(R.id.close_button)
        feedCard = findViewById(R.id.feed_card)
        carouselRecycler = findViewById(R.id.carousel_rv)
        carouselTitle = findViewById(R.id.carousel_title_tv)
        fullTitle = findViewById(R.id.carousel_full_dv)
    }

    fun bindEvent(event: FeedEventModel) {
        // Closing only hides this view by setting visible to false; the view stays in place for
        // the next bindEvent.
        closeButton?.setOnClickListener {
            visible = false
        }
        // Each bind builds new relays, a new CompositeDisposable and a new view pool, and nothing
        // in this class subscribes to those relays.
        feedCard?.bind(FeedCardKitParams(
                event,
                Relay.create(),
                rxEventBus,
                clientActionService,
                markdownProvider,
                brandingService,
                dataManager,
                CompositeDisposable(),
                Relay.create(),
                RecyclerView.RecycledViewPool(),
                false,
                true,
                false,
                LinkedHashMap()
        ))
        // featured is compared with true, so a null flag counts as not featured; with the carousel
        // enabled and featured null, all three carousel views are hidden.
        val shouldShowPreview = dataManager.isFeaturedPostCarouselEnabled && event.featured == true
        // Visibility is also set when false, so rebinding a non-featured event hides a carousel
        // left over from an earlier featured one.
        carouselRecycler.visible = shouldShowPreview
        carouselTitle.visible = shouldShowPreview
        fullTitle.visible = shouldShowPreview
        if (shouldShowPreview) {
            setupPreviewCarousel(event)
        }
    }

    private fun setupPreviewCarousel(event: FeedEventModel) {
        val adapter = FeaturedPostAdapter(dataManager)
        val cardClickRelay = Relay.create<CardClickAction>()
        val commentClickRelay = Relay.create<String>()
        adapter.registerDelegates(cardClickRelay, commentClickRelay)
        // Horizontal scrolling is switched off, so the user cannot swipe through the carousel.
        carouselRecycler.layoutManager = object : NonPredictiveAnimationLinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean = false
        }
        carouselRecycler.adapter = adapter
        // A new adapter is built on each call, and the list is always the previewed event followed
        // by a mock event built from context.
        adapter.setItems(listOf(FeedListItem.FeaturedPost(event), FeedListItem.FeaturedPost.getCarouselMockEvent(context)))
    }
}
