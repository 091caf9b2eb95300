/*
 * Shows the account switcher as a list and turns row taps into account switches, add-account
 * requests or help requests. The presenter and adapter are wired in onViewCreated, and the
 * presenter pushes finished lists back through render. eventSubject is the Refresh channel the
 * presenter subscribes to and fires on attach. onDestroyView tears down the presenter subscription
 * and the adapter link.
 */
package app.accountswitch

import com.jakewharton.rxrelay2.PublishRelay
import actions.Action
import analytics.events.AddNewAccountEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import app.ui.base.BindingFragment
import com.welleno.android.core.data.model.ui.AccountState
import com.welleno.android.core.data.model.ui.base.HelpAction
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import app.binding3.RecyclerViewBinding
import javax.inject.Inject
import app.list.items.ClickEvent
import app.navigation3.NavigationContracts

class AccountSwitchFragment : BaseFragment(), AccountSwitchView, BindingFragment<RecyclerViewBinding> {
    @Inject
    lateinit var presenter: AccountSwitchPresenter

    @Inject
    lateinit var adapter: AccountSwitchBinder

    @Inject
    lateinit var styleHelper: NavigationContracts

    override val screenName: String = "AccountSwitchFragment"

    /**
     * Handed to the presenter, which both subscribes to it and pushes the first Refresh into it.
     */
    private val eventSubject = PublishRelay.create<AccountSwitchEvent.Refresh>()

    private fun setupRecyclerView() {
        binding.apply {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = NonPredictiveAnimationLinearLayoutManager(fragmentContext())
            // With no item animator, list diffs apply without change animations.
            recyclerView.itemAnimator = null
        }
    }

    /**
     * Only Clicked events act. The presenter tags the add-account row with
     * CommentRowBinder.AddAccount and each account row with its AccountState, so any other click
     * object is cast to AccountState.
     */
    private fun createEventListener(): (ClickEvent) -> Unit = {
        when (it) {
            is ClickEvent.Clicked -> {
                // Anything other than the "add account" item is an account
                if (it.clickObject == CommentRowBinder.AddAccount) {
                    onAddAccountClicked()
                } else {
                    switchAccount(it.clickObject as AccountState)
                }
            }
            else -> Unit
        }
    }

    private fun createHelpListener(): () -> Unit = { onHelpClicked() }

    private fun onHelpClicked() {
        rxEventBus.post(HelpAction.AccountSwitcher)
    }

    private fun onAddAccountClicked() {
        dataManager.trackEvent(AddNewAccountEvent.INSTANCE)
        // The presenter's resetAccounts asks the data manager to reset the account switch before
        // the add-account event is posted.
        presenter.resetAccounts()
        rxEventBus.post(AddAccountEvent)
    }

    private fun switchAccount(accountToSwitchTo: AccountState) {
        presenter.switchAccount(accountToSwitchTo)
        // Posted even when the presenter skips the switch because the chosen account id matches
        // the data manager's id.
        rxEventBus.post(Action.SwitchAccount)
    }

    private fun attachPresenter() {
        // Must come before attachEvents, which returns without subscribing unless a view is
        // attached.
        presenter.attachView(this)
        adapter.bindEvents(createEventListener(), createHelpListener())
        presenter.attachEvents(eventSubject)
    }

    override fun applyInsets() {
        with(binding.recyclerView) {
            updatePadding(top = topInset)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return attachBinding(RecyclerViewBinding.inflate(inflater, container, false)).root
    }

    override fun onDestroyView() {
        presenter.onViewDestroyed()
        // The injected adapter can outlive this view, so the RecyclerView is unhooked from it
        // here.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupInsets()
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        attachPresenter()
    }

    override fun render(uiModel: NavigationRoutes) {
        adapter.submitList(uiModel.items)
    }

    companion object {
        fun newInstance(): AccountSwitchFragment {
            return AccountSwitchFragment()
        }

        val tag: String = AccountSwitchFragment::class.java.name
    }

}
