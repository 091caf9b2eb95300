/*
 * Shows the confirmation after a contact is reported. The header has a Done button in place of the
 * back button, and the empty-state view has a link that posts HelpAction.ReportAbuse. Done and the
 * system back press both call navigateBack, which pops the back stack to the reported contact's
 * entry, or to the report screen when userId is null. userId is set by newInstance and, after
 * recreation, read back from the "USER_ID" saved-state key.
 */
package app.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.EmptyStateScreenBinding
import app.contact.detail.ContactDetailFragment
import app.ui.base.BindingFragment
import com.welleno.android.core.data.model.ui.base.HelpAction
import contacts.directory.UserListAdapter
import com.jakewharton.rxrelay2.PublishRelay
import directory.ReportContactEvent
import directory.ui.StringResources
import extensions.applyTopInsets
import extensions.defaultPaddingPx
import extensions.setPaddingPx
import extensions.setVisible
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ReportContactSuccessFragment() : BaseContentFragment(), BindingFragment<EmptyStateScreenBinding> {

    companion object {
        val TAG: String = ReportContactSuccessFragment::class.java.name

        fun newInstance(userId: String?) = ReportContactSuccessFragment()
            .apply {
                this.userId = userId
            }
    }

    @Inject
    lateinit var presenter: ReportContactPresenter

    @Inject
    lateinit var adapter: UserListAdapter

    private var userId: String? = null
    override val screenName: String = "ReportContactSuccessFragment"

    private var disposables = CompositeDisposable()

    private val eventRelay: PublishRelay<ReportContactEvent> = PublishRelay.create()

    override fun setupAppBar() {
        binding.header.appbar.applyTopInsets()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = EmptyStateScreenBinding.inflate(inflater, container, false)
        return bindBinding(binding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Saved state is used only when newInstance left no id.
        if (userId == null) {
            userId = savedInstanceState?.getString("USER_ID")
        }

        binding.header.appBarTitle.setPaddingPx(view.context.defaultPaddingPx())

        binding.header.backButton.setVisible(false)
        binding.header.appBarTitle.setText(StringResources.report_contact_title)

        binding.header.rightButton.setVisible(true)
        binding.header.rightButton.setOnClickListener { navigateBack() }
        binding.header.rightButton.setText(StringResources.report_contact_done)

        binding.emptyState.setLinkText(StringResources.report_abuse_link)
        binding.emptyState.setLinkClickListener { rxEventBus.post(HelpAction.ReportAbuse) }

        // Back press runs the same navigation as Done; the lambda returns true after it.
        setBackPressHandler { navigateBack(); true }

        toolbarVisible = false
    }

    // Pops back to the reported contact's screen, or to the report screen when no contact is known
    private fun navigateBack() {
        userId?.let {
            // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the named entry is popped
            // along with everything above it; the same holds for the ReportContactFragment.TAG
            // branch.
            parentFragmentManager.popBackStack(ContactDetailFragment.tagFor(it), 1)
        } ?: parentFragmentManager.popBackStack(ReportContactFragment.TAG, 1)
    }

    override fun onDestroyView() {
        // The handler calls into this fragment, so it is removed before the view goes away.
        setBackPressHandler(null)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Branding tints are reapplied on every resume.
        brandingService.tintBackground(binding.header.appbar)
        brandingService.tintText(binding.header.rightButton, brandingService.getSecondary())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Same key that onViewCreated reads; a null userId is stored as null.
        outState.putString("USER_ID", userId)
    }
}
