/*
 * Shows the hub screen, a folder list with swipe refresh, error and retry views, and a search item
 * in the options menu. The presenter, adapter and folder click handler are injected, and the
 * folder query stays the default hub query. onCreate turns on the options menu; onViewCreated
 * records the orientation, loads folders and subscribes to folder invalidations. Rotation and
 * invalidation events refresh the hub items and reload the folders, and onDestroyView disposes the
 * subscription.
 */
package telnevio

import actions.BasicSearchAction
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welleno.android.core.data.model.entity.folder.FolderQuery
import com.welleno.android.core.data.model.ui.base.action.InvalidateActions
import app.ui.binding4.CollapsingToolbarBinding
import app.download2.DownloadController2
import folder.FolderEvent
import extensions.applyImeInsets
import app.folder2.FolderActionHandler
import app.ui.base.BindingFragment
import app.ui.base.Navigable
import hub.FolderListPresenter
import hub.TelneVioView
import hub.SuggestedHubController
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import relay.Relay
import ui.R
import javax.inject.Inject

class HubFragment : BaseHubFragment(), TelneVioView, Navigable, BindingFragment<CollapsingToolbarBinding> {

    @Inject
    override lateinit var presenter: FolderListPresenter
    @Inject
    lateinit var downloadController: DownloadController2
    @Inject
    override lateinit var hubAdapter: SuggestedHubController
    @Inject
    override lateinit var folderClickDelegate: FolderActionHandler

    override val screenName: String = "HubFragment"

    private val disposables = CompositeDisposable()

    /**
     * This relay is exposed through eventsRelay and is not posted to anywhere in this class.
     */
    private val eventSubject: Relay<FolderEvent> = Relay.create()
    private var folderQuery: FolderQuery = FolderQuery.DefaultHub()

    override var layoutMode: Int = Configuration.ORIENTATION_PORTRAIT

    private var invalidateSubscription: Disposable? = null

    private fun subscribeToInvalidations() {
        // Any earlier subscription is disposed first, so a recreated view never leaves two
        // listeners reloading folders.
        invalidateSubscription?.dispose()
        // Every Folders invalidation on the bus is handled on the main thread by refreshing hub
        // items and then reloading folders.
        invalidateSubscription = rxEventBus.observe(InvalidateActions.Folders.javaClass)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                refreshHubItems()
                loadFolders()
            }
    }

    override val recyclerView: RecyclerView get() = binding.folderRecycler
    override val errorView: View get() = binding.documentsError
    override val retryButton: View get() = binding.retry

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The toolbar is configured on the new binding before its root is returned.
        return CollapsingToolbarBinding.inflate(inflater, container, false).attachBindingTag().also {
            setupToolbar(it.toolbar)
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The current orientation is stored before the first load.
        layoutMode = view.context.resources.configuration.orientation
        loadFolders(R.drawable.ic_hub_empty)
        setHiddenGroupsVisible(true)
        subscribeToInvalidations()

        // A tap on the image only calls configure on the event bus.
        binding.blinkImage.setOnClickListener { rxEventBus.configure() }

        super.onViewCreated(view, savedInstanceState)
    }

    override val container: CoordinatorLayout get() = binding.wrapper

    /**
     * Android calls this only when the activity handles configuration changes itself. The new
     * orientation is stored before the hub items are refreshed and the folders reloaded.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        layoutMode = newConfig.orientation
        refreshHubItems()
        loadFolders(R.drawable.ic_hub_empty)
    }

    override fun setupInsets() {
        binding.appBar.applyImeInsets()
    }

    override fun onDestroyView() {
        // Hub items are refreshed before the invalidation subscription is disposed.
        refreshHubItems()
        invalidateSubscription?.dispose()
        super.onDestroyView()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Options menu participation is requested before the base onCreate runs.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing the menu first drops any items already present before this menu is inflated.
        menu.clear()
        inflater.inflate(R.menu.global_menu_top_nav, menu)
        val searchItem = menu.findItem(R.id.search)
        // The search icon is tinted with the secondary colour; a missing item or icon is skipped.
        searchItem?.icon?.setColorFilter(brandingService.getSecondary(), PorterDuff.Mode.SRC_IN)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Search posts a BasicSearchAction with false and reports the item as handled; other items
        // go to the base class.
        return if (item.itemId == R.id.search) {
            rxEventBus.post(BasicSearchAction(false))
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * This uses bindingOrNull, so it returns null instead of failing when no view exists.
     */
    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = bindingOrNull?.refreshLayout

    override val eventsRelay get() = eventSubject
    override fun getFolderQuery() = folderQuery

    override fun disposables() = disposables

    companion object {
        @JvmField
        val tag: String = HubFragment::class.java.name

        fun newInstance(): HubFragment {
            return HubFragment()
        }
    }
}
