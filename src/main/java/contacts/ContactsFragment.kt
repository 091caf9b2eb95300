/*
 * Shows the contacts screen: a swipe-to-refresh list with a search toolbar, fed by the injected
 * DirectoryPresenter. onViewCreated attaches the presenter, then sets up the header, menu, insets,
 * list, contact actions and swipe refresh in turn. Helper objects on the implemented view
 * interfaces do the list and action wiring, using the adapter, presenter, disposables and relay
 * this class exposes. Search taps are posted as BasicSearchAction events. The list adapter gets a
 * contacts carousel and a groups carousel as extra delegates.
 */
package contacts

import actions.BasicSearchAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.MenuProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.base.BindingFragment
import app.carousel.ContactsCarouselDelegate
import app.carousel.UserCarouselHost
import app.carousel.UserCarouselPresenter
import com.welleno.android.core.ui.avatar.AvatarCard
import app.binding2.RefreshListBinding
import directory.ReportContactEvent
import app.contacts.DirectoryPresenter
import app.contacts.InjectableFragment
import app.refresh.RefreshPresenter
import app.refresh.RefreshView.RefreshViewHelpers.hideRefreshIndicator
import app.refresh.RefreshView.RefreshViewHelpers.showRefreshIndicator
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.ui.base.activity.BaseActivity
import extensions.setVisible
import extensions.applyImeInsets
import extensions.applyNavigationBarsInsets
import extensions.loadTintedDrawable
import app.carousel.model.GroupActions
import app.carousel.model.GroupsCarouselAdapter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import app.refresh.RefreshView
import com.jakewharton.rxrelay2.PublishRelay
import app.carousel.UserCarouselAdapter
import directory.ui.IconResources
import directory.ui.StringResources
import directory.ui.ViewIds
import contacts.directory.ContactActionsView
import contacts.directory.ContactsView
import contacts.directory.UserListAdapter
import contacts.directory.UserListView

class ContactsFragment : InjectableFragment(), ContactsView,
    UserListView<ContactsView>,
    ContactActionsView<ContactsView>,
    RefreshView<ContactsView, String>,
    BindingFragment<RefreshListBinding>,
    UserCarouselHost,
    GroupActions {

    /**
     * The same presenter instance also serves as userListPresenter and as both connection
     * presenter accessors below.
     */
    @Inject
    lateinit var presenter: DirectoryPresenter

    @Inject
    lateinit var adapter: UserListAdapter

    @Inject
    lateinit var carouselAdapter: UserCarouselAdapter

    @Inject
    lateinit var carouselPresenter: UserCarouselPresenter

    override val screenName = "ContactsFragment"

    override val userListPresenter get() = presenter

    override val userListAdapter get() = adapter

    override val connectionPresenter get() = presenter

    override fun getConnectionPresenter(): RefreshPresenter<ContactsView, String> = presenter

    /**
     * Requires the host activity to be a BaseActivity, because any other host makes this cast
     * throw.
     */
    override val dataManager: DataManager
        get() = (requireActivity() as BaseActivity).dataManager

    /**
     * Created once per fragment instance rather than once per view.
     */
    override val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Created once per fragment instance; as a PublishRelay it delivers only events posted after a
     * subscriber attaches.
     */
    override val refreshEvents: PublishRelay<ReportContactEvent> = PublishRelay.create()

    /**
     * Read through binding on every access, so it points at the list of the current view.
     */
    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout = binding.refreshLayout

    override val container: CoordinatorLayout
        get() = binding.coordinator

    /**
     * Uses container with !!, so a null parent container throws; attachBindingTag is called on the
     * binding before its root is returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = RefreshListBinding.inflate(inflater, container!!, false).attachBindingTag().root

    /**
     * The presenter and the list are released before the base class handles view destruction.
     */
    override fun onDestroyView() {
        presenter.onDestroy()
        UserListView.UserListViewHelper.detachList(this)
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // attachAndRefresh begins subscribing to items at once, before the list and toolbar below
        // are set up.
        presenter.attachAndRefresh(this)
        // The header layout starts hidden, but its toolbar still gets a title, navigation handling
        // and a menu.
        binding.header.layout.setVisible(false)
        binding.header.toolbar.setTitle(StringResources.contactsTitle)
        binding.header.toolbar.setNavigationOnClickListener(::onNavigationClick)
        setupToolbarMenu()
        setupInsets()
        initialiseUserList()
        ContactActionsView.ContactActionsViewHelper.subscribeContactActions(this)
        subscribeSwipeRefresh()
    }

    /**
     * Loading and content states only show or hide the swipe-refresh indicator; errors go to
     * UserListView's default handling.
     */
    override fun showLoading() = showRefreshIndicator()

    override fun showContent() = hideRefreshIndicator()

    override fun showError(error: Throwable) = super<UserListView>.showError(error)

    override fun onAdapterAttached() = UserListView.UserListViewHelper.initLayoutManager(this)

    private fun setupToolbarMenu() {
        binding.header.toolbar.addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(
                    menu: Menu,
                    menuInflater: MenuInflater
                ) {
                    // Clearing first means a repeated onCreateMenu call leaves a single search
                    // item instead of stacking duplicates.
                    menu.clear()
                    menu.add(0, ViewIds.searchMenuItem, 0, StringResources.searchTitle).apply {
                        // The icon is tinted with the branding primary colour and is always shown
                        // in the toolbar, never in the overflow.
                        setIcon(requireContext().loadTintedDrawable(IconResources.searchIcon, brandingService.getPrimary()))
                        setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    }
                }

                // Returning true consumes the search tap; false lets other menu providers handle
                // any other item.
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                    ViewIds.searchMenuItem -> {
                        rxEventBus.post(BasicSearchAction(close = false))
                        true
                    }
                    else -> false
                }
            }
        )
    }

    override fun setupInsets() {
        binding.header.layout.applyImeInsets()
        binding.recyclerView.applyNavigationBarsInsets()
    }

    /**
     * Back navigation pops the parent fragment manager's back stack.
     */
    private fun onNavigationClick(view: View) = parentFragmentManager.popBackStack()

    /**
     * Registers two extra delegates on the shared list adapter. Clicks in the contacts carousel
     * are routed through this fragment as UserCarouselHost. The groups carousel sends group taps
     * to onGroupClick, and its three other callbacks all receive onSeeAllClick.
     */
    override fun prepareAdapter() {
        // The contacts carousel's card titles take up to two lines. The trailing null is passed by
        // position.
        adapter.addDelegates(
            ContactsCarouselDelegate(
                StringResources.carouselTitle,
                AvatarCard.AvatarCardStyle.CustomStyle(maxLines = 2),
                carouselPresenter,
                carouselAdapter,
                UserCarouselHost.ClickHandler.createClickListener(this),
                null
            ),
            GroupsCarouselAdapter(
                dataManager,
                onGroupClick,
                onSeeAllClick,
                onSeeAllClick,
                onSeeAllClick
            )
        )
    }

    companion object {
        /**
         * TAG is the fully qualified class name; newInstance takes no arguments.
         */
        val TAG: String = ContactsFragment::class.java.name
        fun newInstance(): ContactsFragment = ContactsFragment()
    }
}
