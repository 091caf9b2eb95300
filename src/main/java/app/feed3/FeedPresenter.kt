/*
 * Turns the available post types and the feed config into the ordered list of feed queries that
 * the view turns into tabs. attachView stores the search query and the featured flag before
 * attaching. loadFeed, which runs only while a view is attached, then subscribes on an IO thread
 * and delivers on the main thread to applyFeedQueries, which hands the list to onQueriesLoaded;
 * errors go to the view's onError. onDestroy clears the subscriptions and marks the feed dirty in
 * the data manager.
 */
package app.feed3

import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.feed.FeaturedFilter
import com.welleno.android.core.data.model.ui.feed.FeedConfig
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import com.welleno.android.core.data.model.ui.feed.PostType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.schedulers.Schedulers

class FeedPresenter(private val dataManager: DataManager) : BasePresenter<FeedView>() {

    private var subscriptions = CompositeDisposable()
    private var queries = emptyList<FeedQuery>()
    private var searchQuery: String? = null

    private var featuredOnly = false

    /**
     * Read from dataManager once, on first use, and kept for the presenter's life.
     */
    private val trendingEnabled: Boolean by lazy { dataManager.isTrendingPostsEnabled }

    override fun onDestroy() {
        clearSubscriptions()

        subscriptions.clear()
        dataManager.markFeedDirty()
        super.onDestroy()
    }

    fun attachView(searchQuery: String?, featuredOnly: Boolean, view: FeedView) {
        this.searchQuery = searchQuery
        this.featuredOnly = featuredOnly
        super.attach(view)
    }

    override fun clearSubscriptions() {
        subscriptions.clear()
    }

    fun loadFeed() {
        if (!isViewAttached) return

        // combineLatest emits a new pair whenever either source emits, once both have emitted, so
        // the queries can be rebuilt more than once; pairs with no post types are dropped before
        // reaching the main thread.
        subscriptions.add(
            dataManager.getPostTypes()
                .combineLatest(dataManager.getFeedConfig())
                .subscribeOn(Schedulers.io())
                .filter(::hasPostTypes)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(queriesConsumer(), errorConsumer())
        )
    }

    private fun hasPostTypes(
        pair: Pair<List<PostType>, FeedConfig>
    ): Boolean {
        val (postTypes, _) = pair
        return postTypes.isNotEmpty()
    }

    private fun errorConsumer(): Consumer<Throwable> {
        return Consumer(::onLoadError)
    }

    private fun queriesConsumer(): Consumer<Pair<List<PostType>, FeedConfig>> {
        return Consumer(::applyFeedQueries)
    }

    private fun applyFeedQueries(s: Pair<List<PostType>, FeedConfig>) {
        val (postTypes, feedConfig) = s

        val everything = PostType.everythingType(dataManager.context)

        // Only this query takes persistFilter from featuredOnly, while every other query uses true.
        // Exclusions apply only when the latest feed is enabled and a latest config exists.
        val everythingQuery =
            FeedQuery(
                listOf(everything),
                searchQuery,
                persistFilter = featuredOnly,
                excludeFilters = if (dataManager.isFeedConfigEnabled) feedConfig.latestConfig?.exclude else null
            )

        // Order is everything, then trending when enabled and there is no search query, then
        // featured, one query per post type, and dismissed last. E.g. types A and B with trending
        // on and no search give six queries, while a search query drops trending and leaves five.
        queries = listOfNotNull(
            everythingQuery,
            if (trendingEnabled && searchQuery == null) {
                FeedQuery(
                    listOf(PostType.trendingType(dataManager.context)),
                    searchQuery,
                    persistFilter = true
                )
            } else null,
            FeedQuery(
                postTypes = listOf(PostType.featuredType(dataManager.context)),
                filterId = searchQuery,
                persistFilter = true,
                featuredFilter = FeaturedFilter.FeaturedOnly
            )
        )
            .plus(postTypes.map {
                FeedQuery(
                    postTypes = listOf(it),
                    filterId = searchQuery,
                    persistFilter = true
                )
            })
            .plus(
                FeedQuery(
                    postTypes = listOf(PostType.dismissedType(dataManager.context)),
                    filterId = searchQuery,
                    persistFilter = true
                )
            )

        // Does nothing if the view has been detached by the time the result arrives.
        view?.onQueriesLoaded(queries)
    }

    private fun onLoadError(e: Throwable) {
        view?.onError(e)
    }
}
