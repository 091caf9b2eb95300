/*
 * Backs a feed screen built from a FeedQuery, handing the shared feed base its views, relays,
 * adapter and presenter through overriding properties. Its state lives in pageState, a
 * FeedPostTypeModel set by newInstance through loadFeedQuery. onSaveInstanceState writes that
 * model to the bundle under "MODEL", and onViewCreated reads it back before bindPresenter runs.
 * The presenter is bound once the view exists and is unbound in onDestroyView. The relay
 * properties read the lateinit relays object lazily, so relays must be assigned before any of them
 * is first read, or the read throws.
 */
package app.feed.posttype2

import com.jakewharton.rxrelay2.PublishRelay
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feed3.FeedRelays
import app.ui.base.BindingFragment
import app.ui.binding4.RefreshableListBinding
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import com.welleno.android.core.data.model.ui.feed.FeedSyncUiEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Locale

class FeedPostTypeFragment : BaseFeedFragment(), FeedContent, FeedView<FeedContent>, BindingFragment<RefreshableListBinding> {

    override var pageState: FeedPostTypeModel? = null
    private val compositeDisposable = CompositeDisposable()
    override val refreshRelay = PublishRelay.create<Unit>()
    private val feedSyncRelayHolder = PublishRelay.create<FeedSyncUiEvent>()

    lateinit var postTypeAdapter: PostTypeFeedAssembler

    lateinit var presenter: FeedPostTypePresenter

    lateinit var relays: FeedRelays

    private var itemTouchHelperHolder: ItemTouchHelper? = null
    override var refreshDisposable: Disposable? = null
    override var badgeDisposable: Disposable? = null

    override val screenName = "FeedPostTypeFragment"

    override val disposables: CompositeDisposable
        get() = compositeDisposable

    override val feedSyncRelay: PublishRelay<FeedSyncUiEvent>
        get() = this.feedSyncRelayHolder

    /**
     * Returns the same instance as refreshRelay, so an emission under either name reaches the same
     * subscribers.
     */
    override val refreshRelay2: PublishRelay<Unit>
        get() = this.refreshRelay

    /**
     * Resolved on first access and then cached, so assigning a new relays object later does not
     * change which relay this returns.
     */
    override val cardClickRelay by lazy {
        relays.cardClickRelay

    }
    override val commentClickRelay by lazy {
        relays.commentClickRelay
    }
    override val alteFenRelay by lazy {
        relays.alteFenRelay
    }
    override val postTypeRelay: PublishRelay<String> by lazy {
        relays.searchRelay
    }

    override var itemTouchHelper: ItemTouchHelper?
        get() = itemTouchHelperHolder
        set(itemTouchHelper) {
            itemTouchHelperHolder = itemTouchHelper
        }

    override var smoothScroller: LinearSmoothScroller? = null

    override val feedAdapter: PostTypeFeedAssembler
        get() = postTypeAdapter

    override val connectionPresenter: FeedPostTypePresenter
        get() = presenter

    override val container: View
        get() = binding.coordinator

    override val progressBar: ProgressBar
        get() = binding.progressBar

    override val floatingButton: ExtendedFloatingActionButton
        get() = binding.fab

    override val feedList: RecyclerView
        get() = binding.recyclerView

    /**
     * Reads through bindingOrNull, so unlike feedList this can return null; swipeRefresh below
     * works the same way.
     */
    override val feedRecyclerView: RecyclerView?
        get() = bindingOrNull?.recyclerView

    override val swipeRefresh: SwipeRefreshLayout?
        get() = bindingOrNull?.swipeRefresh

    /**
     * False until loadFeedQuery or a restore has set pageState and the lateinit presenter has been
     * assigned; the isInitialized check avoids the exception that reading presenter early would
     * throw.
     */
    override val isActive: Boolean
        get() = (pageState != null && ::presenter.isInitialized)


    /**
     * Returns an empty map when there is no query. Otherwise it sends the first post type's name
     * lowercased with the default locale, so "Video" becomes "video". If postTypes or that name is
     * null, the key is still sent, with postTypeName at its initial value.
     */
    override fun analyticsParams(): Map<String, Any?> {
        if (pageState?.feedQuery == null) {
            return emptyMap()
        }
        var postTypeName: String = ""

        pageState?.feedQuery?.postTypes?.get(0)?.name?.let {
            postTypeName = it.lowercase(Locale.getDefault())
        }
        return mapOf<String, Any?>("view_post_type_name" to postTypeName)
    }

    fun loadFeedQuery(feedQuery: FeedQuery, showFab: Boolean) {
        // Only the query and the FAB flag come from the caller; the last two arguments are fixed
        // here.
        val model = FeedPostTypeModel(feedQuery, showFab, false, 0)
        pageState = model
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RefreshableListBinding.inflate(inflater, container, false).attachBindingTag().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with bindPresenter in onViewCreated, so each view lifetime binds the presenter
        // once and unbinds it once.
        unbindPresenter()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the same key that onViewCreated reads, so the model survives recreation of the
        // fragment.
        outState.putParcelable("MODEL", pageState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a recreated fragment gets a bundle; a fresh one keeps the model from newInstance. A
        // bundle without the key sets pageState to null, which keeps isActive false.
        savedInstanceState?.let {
            pageState = it.getParcelable("MODEL")
        }

        // Runs after the restore, so pageState already holds its final value when binding starts.
        bindPresenter()
    }

    companion object {
        @JvmField
        val TAG = FeedPostTypeFragment::class.java.name

        /**
         * showFab defaults to true. The model is set on the new instance directly, so after
         * recreation it comes back only through onSaveInstanceState.
         */
        fun newInstance(feedQuery: FeedQuery, showFab: Boolean = true): FeedPostTypeFragment {
            val fragment = FeedPostTypeFragment()
            fragment.loadFeedQuery(feedQuery, showFab)
            return fragment
        }
    }
}
