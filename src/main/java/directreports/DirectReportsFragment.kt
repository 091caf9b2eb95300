/*
 * Hosts the direct-report list for one user. It acts as the view for DirectReportsPresenter, fills
 * the shared UserListAdapter with its delegates and drives the swipe-refresh indicator.
 * newInstance stores the userId. onViewCreated leaves the screen if the id is missing; otherwise
 * it sets up the toolbar, attaches the presenter, initialises the list, shows loading and
 * subscribes to swipe refresh. onDestroyView stops the presenter before detaching the list.
 * presenter and adapter are lateinit and must be assigned before onViewCreated runs.
 */
package directreports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.BaseFragment2
import app.binding2.RefreshListBinding
import app.refresh.RefreshPresenter
import app.refresh.RefreshView
import app.refresh.RefreshView.RefreshViewHelpers.hideRefreshIndicator
import app.refresh.RefreshView.RefreshViewHelpers.showRefreshIndicator
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.ui.base.activity.BaseActivity
import app.ui.base.BindingFragment
import com.welleno.android.core.data.model.ui.base.HelpAction
import contacts.directory.ContactActionsView
import contacts.directory.ContactsView
import contacts.directory.UserListAdapter
import contacts.directory.UserListView
import directory.ReportContactEvent
import directory.adapters.ContactDelegate as DirectoryContactDelegate
import directory.ui.StringResources
import extensions.applyImeInsets
import io.reactivex.disposables.CompositeDisposable
import relay.EventRelay

class DirectReportsFragment : BaseFragment2(), ContactsView, ContactActionsView<ContactsView>, UserListView<ContactsView>, RefreshView<ContactsView, String>,
        BindingFragment<RefreshListBinding> {

    /**
     * One object serves as user-list, connection and refresh presenter through the getters below.
     */
    lateinit var presenter: DirectReportsPresenter

    lateinit var adapter: UserListAdapter

    override val userListPresenter get() = presenter

    override val userListAdapter get() = adapter

    override val connectionPresenter get() = presenter

    override fun getConnectionPresenter(): RefreshPresenter<ContactsView, String> = presenter

    /**
     * Read from the host activity on each access, so it needs an attached fragment whose activity
     * is a BaseActivity, or the cast throws.
     */
    val dataManager: DataManager
        get() = (requireActivity() as BaseActivity).dataManager

    /**
     * Assigned only by newInstance as a plain field, not as fragment arguments, so a fragment
     * rebuilt by the system has it unset and onViewCreated pops it.
     */
    lateinit var userId: String

    override val container: View
        get() = binding.coordinator

    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout = binding.refreshLayout

    override val screenName: String = "DirectReportsFragment"

    override val refreshEvents: EventRelay<ReportContactEvent> = EventRelay.create()

    override val disposables: CompositeDisposable = CompositeDisposable()

    override fun showLoading() = showRefreshIndicator()

    override fun showContent() = hideRefreshIndicator()

    /**
     * super<UserListView> picks the UserListView default, since more than one supertype could
     * supply showError.
     */
    override fun showError(error: Throwable) = super<UserListView>.showError(error)

    override fun onAdapterAttached() = UserListView.UserListViewHelper.initLayoutManager(this)

    /**
     * The adapter chooses a delegate per item through isForViewType; the contact delegate here is
     * the aliased directory one, and the status card posts HelpAction.DirectReports on the event
     * bus.
     */
    override fun prepareAdapter() {
        adapter.addDelegates(
            DirectoryContactDelegate(adapter.getContactActions(),
                dataManager.organisationId,
                dataManager.isAuthenticated()),
            DirectReportStatusDelegate {
                rxEventBus.post(HelpAction.DirectReports)
            },
            EmptyStateDelegate())
    }

    override fun hideAppBar() {
        binding.header.layout.applyImeInsets()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // container!! throws if the fragment is inflated without a parent.
        return RefreshListBinding.inflate(inflater, container!!, false)
                .attachBindingTag().root
    }

    /**
     * Clean up and close the view after operation.
     */
    override fun onDestroyView() {
        // Subscriptions are released before the list is detached and before super, so no emission
        // reaches views being torn down.
        presenter.onDestroy()
        UserListView.UserListViewHelper.detachList(this)

        super.onDestroyView()
    }

    /**
     * Don't render list if user ID isn't provided.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a userId the presenter cannot load anything, so the fragment pops itself and
        // skips all setup.
        if (!::userId.isInitialized) {
            parentFragmentManager.popBackStack()
            return
        }

        navigationVisible = false

        with(binding.header) {
            toolbar.setTitle(StringResources.directReportsTitle)
            toolbar.setNavigationOnClickListener { navigateBack() }
        }

        // attachView stores userId before binding, and it must run before the list is initialised
        // because it renders the current users.
        presenter.attachView(this, userId)

        initialiseUserList()
        showLoading()
        subscribeSwipeRefresh()
    }

    fun navigateBack() {
        parentFragmentManager.popBackStack()
    }

    companion object {
        fun newInstance(userId: String) = DirectReportsFragment().also { fragment ->
            fragment.userId = userId
        }

        /**
         * Fully qualified class name, unique per fragment class, for fragment transactions.
         */
        val TAG: String = DirectReportsFragment::class.java.name
    }
}
