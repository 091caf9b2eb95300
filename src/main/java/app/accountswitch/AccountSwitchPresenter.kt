/*
 * Builds the account switcher list and renders it each time a Refresh event arrives. attachEvents
 * subscribes to the view's relay, and each Refresh is switch-mapped onto
 * dataManager.observeAccountStates. Every account list becomes a success UiModel holding a header,
 * account rows and an add-account row, and results reach renderResult on the main thread.
 * subscription and eventRelay hold the live state between attachEvents and onViewDestroyed, and
 * attachEvents does nothing unless the view is already attached.
 */
package app.accountswitch

import com.jakewharton.rxrelay2.PublishRelay
import app.ui.base.BasePresenter
import app.branding.BrandingColorizer
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.RxEventBus
import com.welleno.android.core.data.model.ui.AccountState
import com.welleno.android.core.data.model.ui.base.DiffItem
import app.config.ProdEnvironment
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import app.list.items.GenericListItemModel
import org.reactivestreams.Publisher
import app.di.DimenIds
import app.di.DrawableRes
import app.di.ResourceIds3
import app.ui.separator.SeparatorItem
import app.ui.state.UiModel
import app.util.initials

class AccountSwitchPresenter constructor(
    private val dataManager: DataManager,
    private val rxEventBus: RxEventBus,
    private val brandingService: BrandingColorizer
) :
    BasePresenter<AccountSwitchView>() {

    private var subscription: Disposable? = null
    private var eventRelay: PublishRelay<AccountSwitchEvent.Refresh>? = null

    private fun createAccountsStream(events: Flowable<AccountSwitchEvent.Refresh>): Publisher<UiModel<NavigationRoutes>> {
        // switchMap drops the previous account stream when a new Refresh arrives, so only the
        // latest load reaches the view.
        return events
            .switchMap { loadAccounts(it) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun loadAccounts(event: AccountSwitchEvent.Refresh): Publisher<UiModel<NavigationRoutes>>? {
        // Errors become an error UiModel instead of terminating the stream, so the outer
        // subscription keeps listening for later Refresh events.
        return (dataManager.observeAccountStates()
            .map { toSuccessResult(it) }
            .onErrorReturn { toErrorResult(it) })
    }

    private fun toSuccessResult(events: List<AccountState>): UiModel<NavigationRoutes> {
        return UiModel.success(buildViewModel(events))
    }

    private fun toErrorResult(it: Throwable): UiModel<NavigationRoutes> = UiModel.error(it)

    /**
     * Adds an item for each account to the list
     */
    private fun addAccountItems(
        list: MutableList<DiffItem>,
        accounts: List<AccountState>
    ): MutableList<DiffItem> {
        accounts.forEach { account ->
            // Get accounts in the same organisation
            val organisationWideAccounts = accounts.filter { (it.organisationId == account.organisationId) }
            // The filter includes the account itself, so this is true only when another account
            // shares its organisation.
            val multipleOrganisationAccounts = organisationWideAccounts.size > 1
            val showEnvironment = (account.configIdentifier != ProdEnvironment.name)

            // Subtitle examples: two accounts in one organisation, this one named Ops on a STAGING
            // config, give 'Ops: STAGING'. On the production config the same account gives 'Ops'.
            // A lone account gives just its config name outside production, otherwise null.
            val f = GenericListItemModel(account.accountId)
                .setTitleString(account.organisationName)
                .setSubtitleString(
                    when {
                        // Generated subtitle as follows:
                        // Single account - 'CONFIG' outside production
                        // Multi Account: No non-prod - 'Account name'
                        // Multi Account: With non-prod - 'Account name: CONFIG'
                        !(multipleOrganisationAccounts) || account.accountName == null ->
                            (if (showEnvironment) account.configIdentifier else null)
                        !(showEnvironment) || account.configIdentifier == null -> account.accountName
                        else -> account.accountName + ": " + account.configIdentifier
                    }
                )
                .setIconIdAndInitials(account.organisationIcon, account.organisationName.initials())
                .setClick(account)

            // Only the current account gets the selected right icon, using the value from
            // getMobileNotificationDot.
            if (account.isCurrentAccount) {
                f.setRightIconDetails(
                    DrawableRes.selectedIcon,
                    brandingService.getMobileNotificationDot(),
                    DimenIds.rightIconSize
                )
            }
            list.add(f)
        }
        return list
    }

    private fun addAddAccountItem(list: MutableList<DiffItem>): MutableList<DiffItem> {
        // The click object CommentRowBinder.AddAccount is what the fragment's listener checks to
        // open the add-account flow.
        list.add(
            GenericListItemModel("AddAccount")
                .setTitleRes(ResourceIds3.addAccountTitle)
                .setIcon(DrawableRes.addAccountIcon)
                .setClick(CommentRowBinder.AddAccount)
        )
        return list
    }

    private fun addHeaderItem(list: MutableList<DiffItem>): MutableList<DiffItem> {
        list.add(
            SeparatorItem(
                titleRes = ResourceIds3.accountsHeader,
                buttonEndTitle = ResourceIds3.helpTitle,
                buttonEndIcon = DrawableRes.helpIcon
            )
        )
        return list
    }

    private fun composeEvents(events: Flowable<AccountSwitchEvent.Refresh>): Flowable<UiModel<NavigationRoutes>> {
        return events
            .compose(eventTransformer)
    }

    private val eventTransformer: FlowableTransformer<AccountSwitchEvent.Refresh, UiModel<NavigationRoutes>>
        get() = FlowableTransformer { events -> createAccountsStream(events) }

    private fun buildViewModel(accounts: List<AccountState>): NavigationRoutes {
        val list = mutableListOf<DiffItem>()
        // This order fixes the on-screen layout: the header separator comes first, then one row
        // per account in input order, then the add-account row last. An empty account list still
        // yields the header and the add row.
        addHeaderItem(list)
        addAccountItems(list, accounts)
        addAddAccountItem(list)
        return NavigationRoutes(list)
    }

    private fun emitRefresh() {
        // Does nothing after onViewDestroyed or before attachEvents, since eventRelay is null
        // then.
        eventRelay?.accept(AccountSwitchEvent.Refresh)
    }

    private fun createConsumer() = Consumer<UiModel<NavigationRoutes>> {
        renderResult(it)
    }

    private fun renderResult(result: UiModel<NavigationRoutes>) {
        // Results whose items are null are skipped, and nothing renders once the view is detached.
        result.items?.let {
            view?.render(it)
        }
    }

    fun attachEvents(events: PublishRelay<AccountSwitchEvent.Refresh>) {
        if (!isViewAttached) {
            return
        }
        // Disposing any earlier subscription keeps a repeated attach from rendering each result
        // twice.
        subscription?.dispose()
        subscription = composeEvents(events.toFlowable(BackpressureStrategy.BUFFER))
            .subscribe(createConsumer())

        eventRelay = events
        // Fired only after subscribing, because a PublishRelay does not replay and an earlier
        // Refresh would be lost.
        emitRefresh()
    }

    fun resetAccounts() {
        dataManager.resetAccountSwitch()
    }

    fun switchAccount(accountToSwitchTo: AccountState) {
        // Skips the data manager call when the chosen accountId already equals its organisationId.
        if (accountToSwitchTo.accountId != dataManager.organisationId) {
            dataManager.switchAccountTo(accountToSwitchTo)
        }
    }

    override fun onViewDestroyed() {
        subscription?.dispose()
        subscription = null
        // Clearing the relay makes later emitRefresh calls no-ops until the next attachEvents.
        eventRelay = null
        super.onViewDestroyed()
    }
}
