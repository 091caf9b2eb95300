/*
 * Assembles the home list adapter from delegates, one for each kind of home row: search bar,
 * featured posts, two filtered post carousels, suggested hubs, groups, key contacts, tasks and a
 * branding banner. The constructor only holds the presenters and nested adapters those delegates
 * need. Click callbacks and relays arrive later in bindItems, which is also where the delegates
 * are registered, so rows can render only after it has run. The fragment calls bindItems only
 * while its presenter is not yet attached, since each call adds the delegates again.
 */
package app.home

import com.jakewharton.rxrelay2.PublishRelay
import app.branding.BrandingColorizer
import app.carousel.ContactsCarouselDelegate
import app.carousel.KeyContactsAdapter
import app.carousel.KeyContactsPresenter
import app.carousel.model.GroupEvent
import app.carousel.model.GroupsCarouselAdapter
import app.feed.featured.FeaturedPostAdapter
import app.feed.featured.FeaturedPostDelegate
import app.feed.featured.FeedPresenter as FeaturedPostsPresenter
import app.ui.list.DiffItemAdapter
import app.uistate.ContentState
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.FeedListItem
import com.welleno.android.core.data.model.ui.groups.GroupQuery
import com.welleno.android.core.ui.avatar.AvatarCard
import directory.DirectoryAction
import feed.carousel.CarouselItem
import feed.carousel.FilteredPostsCarouselAdapter2 as FilteredPostsCarouselAdapter
import feed.carousel.FeedAdapter as TrendingPostsAdapter
import feed.carousel.FeedPresenter as TrendingPostsPresenter
import feed.carousel.FeedAdapter as YourPostAdapter
import feed.carousel.FeedPresenter as YourPostsPresenter
import folder.sync.FolderClickEvent
import folder.sync.HubAnalyticsRecorder
import folder.sync.SuggestedHubAdapter
import folder.sync.HubItemAdapter as SuggestedHubItemsAdapter
import folder.sync.HubSyncViewModel as SuggestedHubItemsPresenter
import home.adapters.BrandingBannerAdapter
import home.adapters.SearchBarAdapter
import home.adapters.TasksAdapter

/**
 * The trending and your-posts carousels use the same FeedAdapter and FeedPresenter types under
 * different aliases, and differ only in the instances injected here.
 */
class HomeFeedAdapter(
    private val dataManager: DataManager,
    private val brandingService: BrandingColorizer,
    private val featuredPostsPresenter: FeaturedPostsPresenter,
    private val featuredPostsAdapter: FeaturedPostAdapter,
    private val trendingPostsPresenter: TrendingPostsPresenter,
    private val trendingPostsAdapter: TrendingPostsAdapter,
    private val yourPostsPresenter: YourPostsPresenter,
    private val yourPostsAdapter: YourPostAdapter,
    private val suggestedHubItemsAdapter: SuggestedHubItemsAdapter,
    private val suggestedHubItemsPresenter: SuggestedHubItemsPresenter,
    private val suggestedHubItemsRecorder: HubAnalyticsRecorder,
    private val keyContacts: KeyContactsAdapter,
    private val keyContactsPresenter: KeyContactsPresenter
) : DiffItemAdapter() {
    private val accountName = dataManager.organisationId

    /**
     * The same clickRelay and cardSeenRelay go to the featured delegate and to both filtered
     * carousels, so card clicks and seen post ids from all three arrive on one stream each. The
     * search bar and the tasks row share onHomeClick.
     */
    fun bindItems(
        clickRelay: PublishRelay<CardClickAction>,
        cardSeenRelay: PublishRelay<String>,
        onHomeClick: (ContentState) -> Unit,
        onFolderClick: (FolderClickEvent) -> Unit,
        onGroupClick: (GroupEvent) -> Unit,
        onKeyContactsClick: (DirectoryAction) -> Unit,
        onSharedByYouClick: (CarouselItem) -> Unit
    ) {
        // The two FilteredPostsCarouselAdapter entries differ in instances and predicate. An item
        // with postTypeIds TRENDING and a filterId set goes to the trending carousel, because
        // hasFilter rejects it. An item with a filterId and another post type goes to the
        // your-posts carousel, which alone gets onSharedByYouClick.
        delegatesManager
            .addDelegate(
                SearchBarAdapter(
                    brandingService,
                    onHomeClick
                )
            )
            .addDelegate(
                FeaturedPostDelegate(
                    featuredPostsPresenter,
                    featuredPostsAdapter,
                    clickRelay,
                    cardSeenRelay,
                    brandingService.getPrimary(),
                    FeedListItem.FeaturedPost.FeaturedPostStyle.FullWidthFeaturedCarousel,
                )
            )
            .addDelegate(
                FilteredPostsCarouselAdapter(
                    trendingPostsPresenter,
                    trendingPostsAdapter,
                    ::isTrendingPost,
                    clickRelay, cardSeenRelay
                )
            )
            .addDelegate(
                FilteredPostsCarouselAdapter(
                    yourPostsPresenter,
                    yourPostsAdapter,
                    ::hasFilter,
                    clickRelay,
                    cardSeenRelay,
                    onActionClick = onSharedByYouClick
                )
            )
            .addDelegate(
                SuggestedHubAdapter(
                    suggestedHubItemsRecorder,
                    suggestedHubItemsPresenter,
                    suggestedHubItemsAdapter,
                    onFolderClick
                )
            )
            .addDelegate(
                GroupsCarouselAdapter(
                    dataManager,
                    onGroupClick,
                    ::ignoreFolderQuery,
                    ::ignoreSharedQuery,
                    ::ignoreGroupQuery
                )
            )
            .addDelegate(
                ContactsCarouselDelegate(
                    titleRes = R.string.key_contacts_label,
                    style = AvatarCard.AvatarCardStyle.CustomStyle(maxLines = 2, textColor = ColorIds.colorFourth),
                    keyContactsPresenter,
                    keyContacts,
                    onKeyContactsClick,
                    null
                )
            )
            .addDelegate(TasksAdapter(brandingService, onHomeClick))
            .addDelegate(BrandingBannerAdapter(brandingService))
    }

    /**
     * Exact, case-sensitive match on the literal TRENDING; a null postTypeIds gives false.
     */
    private fun isTrendingPost(item: CarouselItem): Boolean {
        return item.feedQuery.postTypeIds == "TRENDING"
    }

    /**
     * Any CarouselItem with a non-null filterId is accepted unless it is a trending post, which
     * is left to the trending carousel predicate.
     */
    private fun hasFilter(item: CarouselItem): Boolean {
        // A null filterId returns false before isTrendingPost is checked.
        return item.feedQuery.filterId != null && !isTrendingPost(item)
    }

    /**
     * These three no-ops fill GroupsCarouselAdapter's query callbacks, so any folder, shared or
     * group query it reports is dropped here.
     */
    private fun ignoreFolderQuery(query: GroupQuery) {}

    private fun ignoreSharedQuery(query: GroupQuery) {}

    private fun ignoreGroupQuery(query: GroupQuery) {}
}
