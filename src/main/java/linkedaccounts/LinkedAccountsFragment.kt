/*
 * Shows linked accounts and available services in one list and turns taps in that list into
 * dialogs and presenter calls. `onViewCreated` attaches the presenters, asks them to reload both
 * groups and hands them the link and unlink relays; then it wires the adapter's relays. The add
 * flow runs from an adapter event through `AddServiceDialog` and `addConfirmedSubject` to either
 * Google sign-in or `linkService`. The revoke flow runs from the adapter through
 * `RevokeAccountDialog` and `linkSubject` to `revokeAccount`. All of these subscriptions live in
 * `rxUnsubscribe` and end in `onDestroyView`.
 */
package linkedaccounts

import com.jakewharton.rxrelay2.PublishRelay
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.base.BindingFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.model.remote.login.AccessToken
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import app.ui.binding4.RecyclerScreenBinding2 as RecyclerScreenBinding
import app.services.dialog.AddServiceDialog
import app.services.dialog.RevokeAccountDialog
import extensions.applyImeInsets
import extensions.applyNavigationBarsInsets
import googleauth.GoogleSignInCallback
import aa.GoogleSignInHelper
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import logging.Logger
import model.AccountInfo
import model.LinkedAccount
import resources.R

class LinkedAccountsFragment : ForegroundApplication(),
    LinkedAccountsView,
    GoogleSignInCallback, BindingFragment<RecyclerScreenBinding> {

    companion object {

        private val TAG = LinkedAccountsFragment::class.java.name

        fun getTag(): String {
            return TAG
        }

        fun newInstance(): LinkedAccountsFragment {
            val fragment = LinkedAccountsFragment()
            return fragment
        }
    }

    /**
     * These are lateinit, so using one before injection throws.
     */
    @Inject lateinit var linkedAccountsPresenter: LinkedAccountsPresenter
    @Inject lateinit var linkedAccountsAdapter: LinkedAccountsAdapter
    @Inject lateinit var googleAuthPresenter: GoogleSignInHelper

    override val screenName: String = "LinkedAccountsFragment"

    /**
     * Link events go to the presenter through `observeLinkEvents` and `dispatchLinkEvents`. As a
     * PublishRelay it never terminates and only reaches subscribers present when a value is
     * accepted.
     */
    private val connectSubject: PublishRelay<LinkEvent> = PublishRelay.create()
    /**
     * Unlink events reach the presenter through `observeUnlinkEvents`.
     */
    private val errorSubject: PublishRelay<UnlinkEvent> = PublishRelay.create()
    /**
     * Passed to `AddServiceDialog`; each event it carries goes to `handleAddConfirmedAction`.
     */
    private val addConfirmedSubject: PublishRelay<AddAppEvent> = PublishRelay.create()
    /**
     * Passed to `RevokeAccountDialog`; each confirmed action triggers `revokeAccount`.
     */
    private val linkSubject: PublishRelay<RevokeConfirmedAction> = PublishRelay.create()
    /**
     * `clear()` disposes the held subscriptions but keeps the container usable, so a recreated
     * view can add new ones.
     */
    private val rxUnsubscribe = CompositeDisposable()

    /**
     * Registered while the fragment is constructed, because the Activity Result API refuses
     * registration once the fragment is started; results other than `RESULT_OK` are ignored.
     */
    private val signInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                googleAuthPresenter.handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(result.data))
            }
        }

    private fun handleAddConfirmedAction(addConfirmedAction: AddAppEvent) {
        // An event without an account does nothing. Accounts that need sign-in go to the Google
        // flow instead of being linked here.
        addConfirmedAction.account?.let { account->
            if (account.requiresSignIn()) {
                signInLauncher.launch(googleAuthPresenter.getSignInIntent(requireContext()))
            }
            else {
                linkService(account)
            }
        }
    }

    private fun linkService(account: AccountInfo) {
        // No identifier is passed for links started from this screen.
        linkedAccountsPresenter.linkService(account, null)
    }

    private fun subscribeToServiceStream() {
        // The dialog gets `addConfirmedSubject`, so its confirmation reaches
        // `subscribeToAddRequests`.
        rxUnsubscribe.add(linkedAccountsAdapter.serviceRelay.subscribe { service: AddSuggestionEvent ->
            AddServiceDialog.newInstance(
                service.account,
                addConfirmedSubject
            )
                .showDialog(parentFragmentManager)
        })
    }

    private fun subscribeToAddConfirmed() {
        // These events skip the dialog and go straight to the add handling.
        rxUnsubscribe.add(linkedAccountsAdapter.primerRelay.subscribe { addConfirmedAction: AddAppEvent ->
            handleAddConfirmedAction(addConfirmedAction)
        })
    }

    private fun subscribeToConnectionState() {
        // A connected state becomes a link event and any other state an unlink event.
        rxUnsubscribe.add(linkedAccountsAdapter.actionRelay.subscribe { accountAdapterAction: LoadMoreAction ->
            if (accountAdapterAction.isConnected) connectSubject.accept(LinkEvent()) else errorSubject.accept(
                UnlinkEvent()
            )
        })
    }

    private fun subscribeToAddRequests() {
        rxUnsubscribe.add(addConfirmedSubject.subscribe { addConfirmedAction: AddAppEvent ->
            handleAddConfirmedAction(
                addConfirmedAction
            )
        }
        )
    }

    private fun subscribeToLinkRequests() {
        rxUnsubscribe.add(
            linkSubject.subscribe { (service, linkedAccount) ->
                linkedAccountsPresenter.revokeAccount(
                    service.id,
                    linkedAccount.id
                )
            }
        )
    }

    private fun subscribeToLinkDialog() {
        rxUnsubscribe.add(
            linkedAccountsAdapter.accountsRelay
                .subscribe { (service, linkedAccount) ->
                    RevokeAccountDialog
                        .newInstance(service, linkedAccount, linkSubject)
                        .show(parentFragmentManager, RevokeAccountDialog.TAG)
                }
        )
    }

    /**
     * Replacing the service group changes positions throughout, so the whole list is redrawn.
     */
    override fun onServicesLoaded(services: List<AccountInfo>) {
        linkedAccountsAdapter.setServices(services)
        linkedAccountsAdapter.notifyDataSetChanged()
    }

    /**
     * Nothing is shown when a link starts.
     */
    override fun onLinkStarted() {}

    override fun onLinkError(throwable: Throwable?) {
        Logger.e(throwable, "Error linking account")
        Snackbar.make(binding.coordinator, R.string.error_link, Snackbar.LENGTH_LONG).show()
    }

    override fun onAddAccountError() {
        // Only logged; the user sees nothing.
        Logger.d("Error adding account")
    }

    fun goBack() {
        parentFragmentManager.popBackStack()
    }

    override fun showLoadedState() {
        binding.appBar.applyImeInsets()
        binding.contentLayout.applyNavigationBarsInsets()
    }

    /**
     * The presenter gets the link relay to push further link events, and the list returns to the
     * top.
     */
    override fun onLinkSuccess(accessToken: AccessToken?, state: String?) {
        Logger.i("Successfully linked")
        linkedAccountsPresenter.dispatchLinkEvents(connectSubject)
        binding.recyclerView.smoothScrollToPosition(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stable ids must be set before the adapter is attached, since RecyclerView rejects the
        // change once the adapter has observers.
        linkedAccountsAdapter.setHasStableIds(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // `attachBinding` keeps the binding that later `binding` reads use.
        return attachBinding(RecyclerScreenBinding.inflate(inflater, container, false)).root
    }

    override fun onDestroyView() {
        // Presenter teardown and disposal of the subscriptions happen before the view is
        // destroyed, so no callback reaches a stale binding.
        linkedAccountsPresenter.onDestroy()
        rxUnsubscribe.clear()
        googleAuthPresenter.onDestroy()
        super.onDestroyView()
    }

    override fun onError(throwable: Throwable) {
        Logger.e(throwable, "Error getting accounts")
        Snackbar.make(binding.coordinator, R.string.message_error_generic, Snackbar.LENGTH_LONG)
            .show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLoading(false)
        googleAuthPresenter.attachView(this)
        linkedAccountsPresenter.attachView(this)
        linkedAccountsPresenter.refreshLinkedAccounts()
        linkedAccountsPresenter.refreshServices()
        // With LATEST, only the newest event is kept for a consumer that falls behind.
        linkedAccountsPresenter.observeLinkEvents(connectSubject.toFlowable(BackpressureStrategy.LATEST))
        linkedAccountsPresenter.observeUnlinkEvents(errorSubject.toFlowable(BackpressureStrategy.LATEST))
        // The seeding events are sent after the presenter subscribes, since PublishRelay would
        // drop them otherwise.
        connectSubject.accept((LinkEvent()))
        errorSubject.accept(UnlinkEvent())
        // Delegates are set up before the adapter is given to the RecyclerView.
        linkedAccountsAdapter.initDelegates()
        binding.recyclerView.layoutManager = NonPredictiveAnimationLinearLayoutManager(
            requireContext()
        )
        binding.recyclerView.adapter = linkedAccountsAdapter
        // The adapter's relays are subscribed only after it is attached; any event emitted earlier
        // is lost.
        subscribeToLinkDialog()
        subscribeToServiceStream()
        subscribeToLinkRequests()
        subscribeToAddConfirmed()
        subscribeToAddRequests()
        subscribeToConnectionState()
        binding.backButton.setOnClickListener { goBack() }
    }

    override fun onLinkedAccountsLoaded(linkedAccounts: MutableList<LinkedAccount>) {
        // The same full redraw as for services, after the linked-account group is replaced.
        linkedAccountsAdapter.setLinkedAccounts(linkedAccounts)
        linkedAccountsAdapter.notifyDataSetChanged()
    }


}
