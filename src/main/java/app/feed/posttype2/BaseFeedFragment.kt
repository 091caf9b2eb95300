package app.feed.posttype2

import altefen.AlteFenView
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feed.posttype2.FeedView.FeedViewHelper
import app.refresh.RefreshPresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import com.welleno.android.core.ui.base.activity.BaseActivity
import fragment.BaseFragment

/**
 * Hilt base of [FeedPostTypeFragment]: injects it on the first attach and ties the page's view
 * callbacks to [FeedViewHelper], which sets up, feeds and releases the list.
 */
abstract class BaseFeedFragment : BaseFragment(), FeedContent, FeedView<FeedContent> {

    private var injected = false

    override val dataManager: DataManager
        get() = (requireActivity() as BaseActivity).dataManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (dagger.hilt.android.internal.managers.FragmentComponentManager(this).generatedComponent() as FeedPostTypeFragmentInjector).injectFeedPostTypeFragment(this as FeedPostTypeFragment)
        }
    }

    /** Sets up the list, then attaches the presenter to the page's query. */
    fun bindPresenter() {
        FeedViewHelper.initFeedList(this)
        FeedViewHelper.attachFeed(this)
    }

    fun unbindPresenter() = FeedViewHelper.releaseFeed(this)

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = swipeRefresh

    override fun getConnectionPresenter(): RefreshPresenter<FeedView<*>, FeedQuery> = connectionPresenter

    override fun onSetupViews() {
    }

    override fun loadQuery(placeToLoadFrom: FeedQuery) = FeedViewHelper.bindPullToRefresh(this, placeToLoadFrom)

    override fun showFeedItems(items: List<DiffItem>) = FeedViewHelper.onFeedItemsLoaded(this, items)

    /** An empty feed's prompt: the feed header over the page, with its share box entry points. */
    override fun showEmptyFeedPrompt() {
        // The presenter builds the feed off the main thread; the header is added once per page view.
        val page = view as? ViewGroup ?: return
        page.post {
            val host = activity as? BaseActivity ?: return@post
            if (page.findViewWithTag<View>(AlteFenView::class.java) == null) {
                page.addView(AlteFenView(page.context, host.statusBarHeight).apply {
                    tag = AlteFenView::class.java
                })
            }
        }
    }

    override fun showLoading() = FeedViewHelper.onFeedStart(this)

    override fun showContent() = FeedViewHelper.onFeedStop(this)

    override fun showError(error: Throwable) = FeedViewHelper.onErrorReload(this, error)
}
