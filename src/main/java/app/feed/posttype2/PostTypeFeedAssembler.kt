/*
 * Builds the list adapter for the post-type feed by registering one delegate per kind of feed row
 * on the delegatesManager inherited from DiffItemAdapter. The constructor only stores its services
 * and the presenter/adapter pairs for the nested sections: featured posts, trending posts,
 * suggested hub items and stories. No delegate exists until setupAdapters runs, so the screen must
 * call it, passing its relays and callbacks, before the adapter is given items. The same click and
 * card-seen relays go to most card delegates, so the screen reads clicks and impressions from one
 * place whichever row kind produced them.
 */
package app.feed.posttype2

import com.jakewharton.rxrelay2.PublishRelay
import app.deeplink.DeepLinkHandler
import app.feed.featured.FeaturedPostAdapter
import app.feed.featured.FeaturedPostDelegate
import app.feed.featured.FeedPresenter
import app.feed11.EmptyAdapter
import app.feed11.FeedEventDelegate
import app.feed11.ImageFirstFeedCardDelegate
import app.feed11.LoadingDelegate
import app.feed11.LoadingMoreDelegate
import app.feed11.ScheduledPostsDelegate
import app.feed11.AlteFenAdapter
import app.feed11.TitleAdapter
import app.branding.BrandingColorizer
import app.markdown.MarkdownRenderer
import app.stories.StoriesAdapter
import app.stories.StoriesCarouselDelegate
import app.stories.StoriesCarouselPresenter
import app.ui.list.DiffItemAdapter
import com.welleno.android.core.data.ConfigManager
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.CommentClick
import com.welleno.android.core.data.model.ui.feed.FeedListItem
import com.welleno.android.core.data.model.ui.feed.AlteFenAction
import com.welleno.android.core.data.model.ui.story.StoriesClickEvent
import feed.adapter.FeaturedPostAdapter as FeedAdapterFeaturedPostAdapter
import feed.carousel.CarouselItem
import feed.carousel.FeedAdapterNoRefresh
import feed.carousel.FilteredPostsCarouselAdapter
import feed.carousel.FilteredPostsCarouselAdapter2
import feed.carousel.FirstPageFeedPresenter
import folder.sync.FolderClickEvent
import folder.sync.HubAnalyticsRecorder
import folder.sync.HubItemAdapter
import folder.sync.HubSyncViewModel
import folder.sync.SuggestedHubAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Each nested section arrives as a presenter with its own adapter, and setupAdapters hands each
 * pair to the delegate that renders that section, for example the featured pair to
 * FeaturedPostDelegate and the stories pair to StoriesCarouselDelegate. Two different classes are
 * both called FeaturedPostAdapter: the one from app.feed.featured is this constructor's
 * featuredPostsAdapter, and the one from feed.adapter is imported as
 * FeedAdapterFeaturedPostAdapter and registered as a delegate of its own. The shared services, the
 * event bus, deep link handler, markdown renderer, branding colorizer, config and data manager,
 * are spread across the delegates that need them.
 */
class PostTypeFeedAssembler(
        private val rxEventBus: EventBus,
        private val clientActionService: DeepLinkHandler,
        private val markdownProvider: MarkdownRenderer,
        private val brandingService: BrandingColorizer,
        private val configManager: ConfigManager,
        private val dataManager: DataManager,

        //Featured Posts:
        private val featuredPostsPresenter: FeedPresenter,
        private val featuredPostsAdapter: FeaturedPostAdapter,

        // Trending Posts
        private val trendingPostsPresenter: FirstPageFeedPresenter,
        private val trendingPostsAdapter: FeedAdapterNoRefresh,

        //Suggested Hub Items
        private val suggestedHubItemsAdapter: HubItemAdapter,
        private val suggestedHubItemsPresenter: HubSyncViewModel,
        private val suggestedHubItemsRecorder: HubAnalyticsRecorder,

        //Stories
         private val storiesAdapter: StoriesAdapter,
         private val storiesPresenter: StoriesCarouselPresenter

) : DiffItemAdapter() {

    /**
     * Carousel rows are split between two delegates by item.feedQuery.isTrending.
     * FilteredPostsCarouselAdapter2 takes trending carousels with the trending presenter and
     * adapter, and FilteredPostsCarouselAdapter takes all the others. The two predicates are exact
     * opposites, so for any carousel item exactly one of them holds. In each carousel the title
     * and the action button fire the same callback: onTrendingTitleClicked for trending,
     * onCarouselSeeAllClicked for the rest. recycledViewPool goes only to FeedEventDelegate,
     * suggested hub rows are set to draw as cards, and the featured carousel uses the
     * FeaturedCarousel style.
     */
    fun setupAdapters(
            recycledViewPool: RecyclerView.RecycledViewPool,
            clickRelay: PublishRelay<CardClickAction>,
            commentClickRelay: PublishRelay<CommentClick>,
            alteFenClickRelay: PublishRelay<AlteFenAction>,
            cardSeenRelay: PublishRelay<String>,
            scheduledPostsClickListener: () -> Unit,
            onTrendingTitleClicked: (CarouselItem) -> Unit,
            onCarouselSeeAllClicked: (CarouselItem) -> Unit,
            onFolderClick: (FolderClickEvent) -> Unit,
            onStoryClick: (StoriesClickEvent) -> Unit,
            archivableEnabled: Boolean,
            expandable: Boolean) {
        // scheduledPostsClickListener goes to both AlteFenAdapter and ScheduledPostsDelegate, so
        // both entry points open the same scheduled-posts flow. archivableEnabled reaches
        // ImageFirstFeedCardDelegate and FeedEventDelegate. expandable reaches only
        // FeedEventDelegate.
        delegatesManager.addDelegate(
                AlteFenAdapter(
                        alteFenClickRelay,
                        scheduledPostsClickListener
                )
        )
                .addDelegate(
                        ImageFirstFeedCardDelegate(
                                dataManager,
                                clickRelay,
                                cardSeenRelay,
                                archivableEnabled
                        )
                )
                .addDelegate(FeedEventDelegate(
                        rxEventBus,
                        clientActionService,
                        markdownProvider,
                        brandingService,
                        dataManager,
                        clickRelay,
                        commentClickRelay,
                        cardSeenRelay,
                        recycledViewPool,
                        archivableEnabled,
                        expandable
                ))
                .addDelegate(
                        FeaturedPostDelegate(
                                featuredPostsPresenter,
                                featuredPostsAdapter,
                                clickRelay,
                                cardSeenRelay,
                                style = FeedListItem.FeaturedPost.FeaturedPostStyle.FeaturedCarousel
                        )
                )
                .addDelegate(FeedAdapterFeaturedPostAdapter(
                        dataManager,
                        clickRelay,
                        cardSeenRelay
                ))
                .addDelegate(
                        FilteredPostsCarouselAdapter2(
                                trendingPostsPresenter,
                                trendingPostsAdapter,
                                { item -> item.feedQuery.isTrending },
                                clickRelay,
                                cardSeenRelay,
                                onTitleClick = onTrendingTitleClicked,
                                onActionClick = onTrendingTitleClicked
                        )
                )
                .addDelegate(
                        FilteredPostsCarouselAdapter(
                                dataManager,
                                configManager,
                                brandingService,
                                { item -> !item.feedQuery.isTrending },
                                clickRelay,
                                cardSeenRelay,
                                titleClickCallback = onCarouselSeeAllClicked,
                                buttonClickCallback = onCarouselSeeAllClicked
                        )
                )
                .addDelegate(SuggestedHubAdapter(
                        suggestedHubItemsRecorder,
                        suggestedHubItemsPresenter,
                        suggestedHubItemsAdapter,
                        onFolderClick,
                        useCard = true
                ))
                .addDelegate(StoriesCarouselDelegate(
                        dataManager,
                        storiesAdapter,
                        storiesPresenter,
                        onStoryClick
                ))
                .addDelegate(ScheduledPostsDelegate(scheduledPostsClickListener))
                .addDelegate(LoadingDelegate())
                .addDelegate(LoadingMoreDelegate())
                .addDelegate(TitleAdapter())
                .addDelegate(EmptyAdapter())
    }
}
