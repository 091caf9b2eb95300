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
import app.carousel.CarouselAdapter
import app.carousel.ContactsCarouselDelegate
import app.carousel.UserCarouselHost
import app.carousel.UserCarouselPresenter
import com.welleno.android.core.ui.avatar.AvatarCard
import app.binding3.RefreshListBinding
import directory.ReportEvent
import extensions.applyImeInsets
import extensions.applyNavigationBarsInsets
import extensions.loadTintedDrawable
import app.carousel.model.GroupActions
import app.carousel.model.GroupsCarouselAdapter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import app.refresh.RefreshView
import relay.EventRelay
import resources.DirectorySizes
import directory.ui.IconResources
import directory.ui.StringResources
import directory.ui.ViewIds
import contacts.directory.ContactActionsView
import contacts.directory.ContactsView
import contacts.directory.UserListAdapter
import contacts.directory.UserListView

class ContactsFragment : BaseFragment(), ContactsView,
    UserListView<ContactsView>,
    ContactActionsView<ContactsView>,
    RefreshView<ContactsView, String>,
    BindingFragment<RefreshListBinding>,
    UserCarouselHost,
    GroupActions {

    @Inject
    override lateinit var presenter: ContactsPresenter

    @Inject
    override lateinit var adapter: UserListAdapter

    @Inject
    lateinit var carouselAdapter: CarouselAdapter

    @Inject
    lateinit var carouselPresenter: UserCarouselPresenter

    override val screenName = "ContactsFragment"

    override var compositeDisposable: CompositeDisposable = CompositeDisposable()

    override val events: EventRelay<ReportEvent> = EventRelay.create()

    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeToRefresh

    override fun getContainer(): CoordinatorLayout = binding.container

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflateBinding(RefreshListBinding.inflate(inflater, container, false)).root

    /**
     * The presenter and the list are detached before super.onDestroyView, so their teardown runs
     * while this fragment's views still exist.
     */
    override fun onDestroyView() {
        presenter.detachView()
        detachList()
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // attachView begins subscribing to items at once, before the list and toolbar below are
        // set up.
        presenter.attachView(this)
        updateVisibility(false)
        binding.toolbar.setTitle(StringResources.contactsTitle)
        // The navigation icon pops the parent fragment manager's back stack. The clicked view is
        // not used.
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        setupToolbarMenu()
        setUpUserList()
        subscribeContactActions()
        subscribeSwipeRefresh()
    }

    private fun setupToolbarMenu() {
        binding.toolbar.addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(
                    menu: Menu,
                    menuInflater: MenuInflater
                ) {
                    // The menu is cleared first, so the search item is not added twice when the
                    // menu is created again. This also drops any items already in the menu.
                    menu.clear()
                    menu.add(0, ViewIds.searchMenuItem, 0, StringResources.searchTitle).apply {
                        // The icon is tinted with the branding primary color, which is passed as a
                        // color value, not a resource ID.
                        setIcon(requireContext().loadTintedDrawable(IconResources.searchIcon, brandingService.primaryColor))
                        setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    }
                }

                // Returning false for other item IDs leaves them for other handlers.
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                    ViewIds.searchMenuItem -> {
                        // Search is only requested through the event bus with isClosed set to
                        // false; this fragment does not open a search view itself.
                        rxEventBus.post(BasicSearchAction(isClosed = false))
                        true
                    }
                    else -> false
                }
            }
        )
    }

    override fun setupAppBar() {
        // The app bar follows IME insets, and the list gets navigation bar insets so its last rows
        // can scroll clear of that bar.
        binding.appbar.applyImeInsets()
        binding.recyclerView.applyNavigationBarsInsets()
    }

    private fun onNavigationClick(view: View) = parentFragmentManager.popBackStack()

    override fun prepareAdapter() {
        // The contacts carousel shows two cards per view with the avatar size as card margin. The
        // trailing null is passed by position.
        adapter.addDelegates(
            ContactsCarouselDelegate(
                titleResource = StringResources.carouselTitle,
                cardStyle = AvatarCard.Style.CustomStyle(
                    cardCount = 2,
                    cardMargin = DirectorySizes.avatarSize
                ),
                presenter = carouselPresenter,
                adapter = carouselAdapter,
                clickListener = carouselClickListener,
                null
            ),
            GroupsCarouselAdapter(
                dataManager = dataManager,
                clickListener = contactClickListener,
                addRemove = groupQueryListener,
                openGroup = groupQueryListener,
                openMembers = groupQueryListener
            )
        )
    }

    companion object {
        /**
         * TAG is the fully qualified class name.
         */
        val TAG: String = ContactsFragment::class.java.name
        fun newInstance(): ContactsFragment = ContactsFragment()
    }
}
