package contentlanguage

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.refresh.RefreshPresenter
import app.refresh.RefreshView
import app.refresh.RefreshView.RefreshViewHelpers.showRefreshError
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.translation.ContentLanguageItem
import com.welleno.android.core.ui.base.activity.BaseActivity
import contentlanguage.ContentLanguageContract2.ContentLanguageHelper
import events.ContentLanguageSearchEvent
import relay.Relay

/**
 * Base of the content language list: hands its presenter to the list and swipe-to-refresh
 * helpers, sets up the list's views and shows the presenter's results in the list.
 */
abstract class ContentLanguageBaseFragment : fragment.BaseFragment(),
    ContentLanguageContract2<ContentLanguageView>, RefreshView<ContentLanguageView, String> {

    abstract var presenter: ContentLanguagePresenter

    abstract val swipeToRefresh: SwipeRefreshLayout

    /** Applies the window insets to the search app bar, once the views exist. */
    abstract fun applySearchAppBarInsets()

    override val connectionPresenter: ContentLanguageContract<ContentLanguageView>
        get() = presenter

    override fun getConnectionPresenter(): RefreshPresenter<ContentLanguageView, String> = presenter

    /** The app's data, as the hosting activity holds it. */
    override val dataManager: DataManager
        get() = (requireActivity() as BaseActivity).dataManager

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = swipeToRefresh

    override fun initialiseContentLanguageList(
        loadFirstPage: Boolean,
        contentLanguageSearchRelay: Relay<ContentLanguageSearchEvent>
    ) = ContentLanguageHelper.initialiseContentLanguageList(this, loadFirstPage, contentLanguageSearchRelay)

    override fun setupViews() {
        ContentLanguageHelper.setupLayoutManager(this)
        applySearchAppBarInsets()
    }

    /** The language rows and the placeholder; a tap on a language goes to the adapter's stream. */
    override fun bindDataSources() {
        adapter.initAdapter()
    }

    override fun showItems(items: List<ContentLanguageItem>?) {
        ContentLanguageHelper.updateItems(this, items)
    }

    override fun showLoadError(throwable: Throwable?) {
        throwable?.let { ContentLanguageHelper.logLoadError(this, it) }
    }

    override fun showLoading() {
        swipeToRefresh.isRefreshing = true
    }

    override fun showContent() {
        swipeToRefresh.isRefreshing = false
    }

    override fun showError(error: Throwable) {
        showRefreshError(error)
    }

    /** Turns pull-to-refresh on or off. */
    fun enableRefresh(enabled: Boolean) {
        swipeToRefresh.isEnabled = enabled
    }

    /** Drops the list's subscriptions and its adapter; the view is going away. */
    fun detachViewCallbacks() {
        ContentLanguageHelper.releaseView(this)
    }
}
