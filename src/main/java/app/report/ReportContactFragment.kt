/*
 * Shows one contact to be reported, a text field for the report summary and a submit button in the
 * search bar. The injected ReportContactPresenter gets this fragment as its view in onViewCreated.
 * It is then fed a ContactUiEvent for the user id and the list's sync and load streams, and it
 * answers through bindContact, showItems and the error methods. bindContact wires the submit
 * button to selectContact, which passes the contact, the summary text and the listed contact ids
 * to presenter.reportUser. In onDestroyView the subscriptions in disposables and the adapter
 * attachment are released before the presenter is unbound.
 */
package app.report

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding2.SearchListBinding
import app.contacts.events.ContactUiEvent
import app.ui.base.BindingFragment
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.HelpAction
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import com.welleno.android.core.ui.image.ImageShape
import com.jakewharton.rxrelay2.PublishRelay
import directory.ContactsEvent
import directory.ReportContactEvent
import directory.ui.StringResources
import extensions.applyTopInsets
import extensions.setVisible
import contacts.directory.UserListAdapter
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ReportContactFragment : BaseReportFragment(), ReportContactView, BindingFragment<SearchListBinding> {

    companion object {
        val TAG: String = ReportContactFragment::class.java.name

        /**
         * Sets userId on the instance, not through arguments, so after the system recreates the
         * fragment the id comes back only from the "USER_ID" key written in onSaveInstanceState.
         */
        fun newInstance(userId: String) = ReportContactFragment()
            .apply {
                this.userId = userId
            }
    }

    @Inject
    lateinit var presenter: ReportContactPresenter

    @Inject
    lateinit var adapter: UserListAdapter

    private var userId: String? = null
    override val screenName: String = "ReportContactFragment"

    /**
     * Cleared, not disposed, in unbindList, so it can still take new subscriptions when the view
     * is created again.
     */
    private var disposables = CompositeDisposable()

    private val eventRelay: PublishRelay<ReportContactEvent> = PublishRelay.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = SearchListBinding.inflate(inflater, container, false)
        return bindBinding(binding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (userId == null) {
            userId = savedInstanceState?.getString("USER_ID")
        }
        toolbarVisible = false

        // The presenter is bound before loadContact and setupList push events to it.
        presenter.bindView(this)

        binding.searchBar.appBarTitle.setText(StringResources.report_contact_title)

        binding.searchBar.backButton.setOnClickListener { closeScreen() }

        binding.searchBar.rightButton.setText(StringResources.report_contact_submit)
        binding.searchBar.rightButton.setVisible(true)

        setupAbuseText()

        // Does nothing while userId is null, so then no ContactUiEvent is sent.
        loadContact()

        setupList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The injected adapter outlives the view, so it is detached from the old RecyclerView
        // before the presenter is unbound.
        unbindList()
        presenter.unbindView()
    }

    private fun closeScreen() {
        parentFragmentManager.popBackStack()
    }

    private fun unbindList() {
        disposables.clear()
        recyclerView.adapter = null
    }

    override fun postReportRequest() {
        rxEventBus.post(ContactReportedEvent(userId))
    }

    override fun setupAppBar() {
        binding.appbar.applyTopInsets()
    }

    val recyclerView: RecyclerView
        get() = binding.complianceManagers

    val container: CoordinatorLayout
        get() = binding.container

    private fun loadContact() {
        userId?.let {
            // Wraps the id in a one-item Flowable; each call, including the error retry, sends a
            // fresh stream for the same id.
            presenter.processContactEvents(Flowable.just(ContactUiEvent(it)))
        }
    }

    private fun setupList() {
        adapter.addDelegates(ContactDelegate())
        recyclerView.adapter = adapter
        recyclerView.layoutManager = NonPredictiveAnimationLinearLayoutManager(requireContext())

        // The relay's flowable goes to addSyncEvents and a one-item ContactsEvent stream to
        // addLoadEvents; BUFFER queues relay events the downstream has not yet taken.
        val loadEvents = eventRelay.toFlowable(BackpressureStrategy.BUFFER)
        presenter.addSyncEvents(loadEvents)

        val syncEvents = Flowable.just(ContactsEvent)
        presenter.addLoadEvents(syncEvents)

        // Accepted only after the flowable is handed over, since a PublishRelay drops anything
        // sent while no subscriber is attached.
        eventRelay.accept(ReportContactEvent)
    }

    override fun bindContact(contactItem: DirectoryItem.ContactItem) {
        binding.item.setTitle(contactItem.displayName)
        binding.item.setSubtitle(contactItem.detailsLine)
        binding.item.setAvatar(
            id = contactItem.profilePhotoId,
            fallbackText = contactItem.initials,
            shape = ImageShape.fromChannelId(contactItem.id)
        )
        // Replaced on each bindContact, so a submit reports the most recently bound contact.
        binding.searchBar.rightButton.setOnClickListener { selectContact(contactItem) }
    }

    /**
     * A null displayName is sent as an empty string. The last argument keeps only the ContactItem
     * entries of the adapter and maps them to ids: for items [ContactItem a, X, ContactItem b],
     * where X is another item type, it sends [a.id, b.id].
     */
    private fun selectContact(item: DirectoryItem.ContactItem) {
        presenter.reportUser(
            item.id,
            item.displayName ?: "",
            binding.searchEdit.text.toString(),
            adapter.getItems().mapNotNull { scop -> scop as? DirectoryItem.ContactItem }.map { it.id }
        )
    }

    private fun setupAbuseText() {
        val abuseStatement = SpannableStringBuilder(getString(StringResources.report_abuse_statement))
        val abuseLink = SpannableStringBuilder(getString(StringResources.report_abuse_link))

        // The URLSpan covers every character of the link part, and SPAN_EXCLUSIVE_EXCLUSIVE keeps
        // it from growing when text is inserted at its edges.
        abuseLink.setSpan(URLSpan(HelpAction.ReportAbuse.url), 0, abuseLink.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val textView = binding.title
        val spannableString = abuseStatement.append(" ").append(abuseLink)
        textView.setText(spannableString)
        // A click anywhere on the title view also posts HelpAction.ReportAbuse to the event bus.
        binding.title.setOnClickListener { rxEventBus.post(HelpAction.ReportAbuse) }
    }

    // The submit button is only enabled while a summary has been entered
    private fun observeSearchText() {
        // Each call adds a new subscription to disposables, and it stays there until unbindList
        // clears them.
        val nameObservable = binding.searchEdit.observeText()
        disposables.add(
            nameObservable.subscribe {
                binding.searchBar.rightButton.setEnabled(it.isNotEmpty())
            }
        )
    }

    /**
     * Retry resends the ContactUiEvent through loadContact; the throwable itself is not shown.
     */
    override fun showError(error: Throwable) {
        Snackbar.make(binding.container, StringResources.contact_load_error, Snackbar.LENGTH_LONG)
            .setAction(StringResources.retry) {
                loadContact()
            }
            .show()
    }

    /**
     * Retry clicks the submit button, which re-runs the listener from bindContact with the summary
     * text as it is at that moment.
     */
    override fun showErrorWithRetry(throwable: Throwable) {
        Snackbar.make(binding.container, StringResources.report_contact_send_error, Snackbar.LENGTH_LONG)
            .setAction(StringResources.retry) {
                binding.searchBar.rightButton.performClick()
            }
            .show()
    }

    /**
     * Short generic message with no retry; e is ignored.
     */
    override fun showSubmitError(e: Throwable?) {
        Snackbar.make(container, StringResources.generic_error, Snackbar.LENGTH_SHORT).show()
    }

    override fun showItems(data: List<DiffItem>?) {
        // A null list leaves the adapter unchanged, but the summary field is watched either way
        // once this is called.
        data?.let(adapter::setItems)
        observeSearchText()
    }

    override fun onResume() {
        super.onResume()
        brandingService.tintBackground(binding.searchBar.appbar)
        brandingService.tintText(binding.searchBar.rightButton, brandingService.getSecondary())
    }

    /**
     * Writes the key that onViewCreated reads back; a null userId is stored as null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("USER_ID", userId)
    }
}
