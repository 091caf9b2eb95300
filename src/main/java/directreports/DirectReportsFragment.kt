package directreports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding2.RefreshListBinding
import app.refresh.RefreshView
import app.ui.base.BindingFragment
import com.welleno.android.core.data.model.ui.base.HelpAction
import contacts.directory.ContactActionsView
import contacts.directory.ContactsView
import contacts.directory.UserListAdapter
import contacts.directory.UserListView
import directory.ReportContactEvent
import directory.ui.StringResources
import extensions.applyImeInsets
import io.reactivex.disposables.CompositeDisposable
import relay.EventRelay

/**
 * Lists the direct reports of userId; create it through newInstance.
 */
class DirectReportsFragment : BaseFragment2(), ContactsView, ContactActionsView<ContactsView>, UserListView<ContactsView>, RefreshView<ContactsView, String>,
        BindingFragment<RefreshListBinding> {

    override lateinit var presenter: DirectReportsPresenter

    override lateinit var adapter: UserListAdapter

    /**
     * Set only by newInstance and not kept in a Bundle, so a recreated fragment finds it
     * uninitialised.
     */
    lateinit var userId: String

    override val container: View
        get() = binding.container

    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    override val swipeToRefresh: SwipeRefreshLayout
        get() = binding.swipeToRefresh

    override val screenName: String = "DirectReportsFragment"

    override val refreshEvents: EventRelay<ReportContactEvent> = EventRelay.create()

    override var disposables: CompositeDisposable = CompositeDisposable()

    override fun prepareAdapter() {
        adapter.addDelegates(
            DirectoryContactDelegate(adapter.contactActions,
                dataManager.getOrganisationId(),
                dataManager.isAuthenticated),
            DirectReportStatusDelegate {
                // A tap on the status card posts a help action rather than navigating.
                rxEventBus.post(HelpAction.DirectReports)
            },
            EmptyStateDelegate())
    }

    override fun resetAppBar() {
        binding.header.appbar.applyImeInsets()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RefreshListBinding.inflate(inflater, container, false)
                .setBinding().root
    }

    /**
     * Clean up and close the view after operation.
     */
    override fun onDestroyView() {
        // The presenter and event subscriptions are released before super.onDestroyView().
        presenter.onDestroy()
        unbindEvents()

        super.onDestroyView()
    }

    /**
     * Don't render list if user ID isn't provided.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without userId the presenter cannot attach, so the fragment leaves through i1() and
        // skips all binding.
        if (!::userId.isInitialized) {
            parentFragmentManager.i1()
            return
        }

        setBottomNavigationVisible(false)

        with(binding.header) {
            toolbar.setTitle(StringResources.directReportsTitle)
            toolbar.setNavigationOnClickListener { navigateBack() }
        }

        // Must run before initialiseUserList and startLoading, because it hands userId to the
        // presenter and starts the refresh.
        presenter.attachView(this, userId)

        initialiseUserList()
        startLoading()
        subscribeSwipeRefresh()
    }

    fun navigateBack() {
        parentFragmentManager.i1()
    }

    companion object {
        /**
         * This is the only path here that sets userId.
         */
        fun newInstance(userId: String) = DirectReportsFragment().also { fragment ->
            fragment.userId = userId
        }

        val TAG: String = DirectReportsFragment::class.java.name
    }
}
