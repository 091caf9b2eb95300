/*
 * Builds the delete-account list model and pushes it to the attached view. Each load request from
 * the fragment's relay reads the current account, which becomes a success model of five rows, or
 * an error model if the read fails. The last account is cached so toggle changes can rebuild and
 * render the list at once, without another load. The toggle state gates the confirm button, and
 * the subscription is kept until it is replaced or the presenter detaches.
 */
package account.delete

import app.ui.base.BasePresenter
import app.branding.BrandingColorizer
import ui.buttons.ButtonItemModel
import app.callout.CalloutItemModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.RxEventBus
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.ui.base.DiffItem
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import app.list.items.GenericListItemModel
import relay.Relay
import app.di.ColorRes
import app.di.DimenIds
import app.di.DrawableRes
import app.di.ResourceIds2
import app.ui.separator.SeparatorItem
import app.ui.state.UiModel

class DeleteAccountPresenter @Inject constructor(
  private val dataManager: DataManager,
  private val rxEventBus: RxEventBus,
  private val brandingService: BrandingColorizer
) : BasePresenter<DeferredLoginPresenter>() {

  private var subscription: Disposable? = null

  /**
   * Null until the user touches the toggle. Null and false both leave the toggle off and the
   * confirm button disabled.
   */
  private var toggleEnabled: Boolean? = null
  /**
   * Set by buildUiModel, so setToggle can rebuild only after the first successful load.
   */
  private var account: Account? = null

  private fun loadAccountEvents(events: Flowable<AccountEvent.Requested>): Flowable<UiModel<AccountUiModel>> =
    events.compose(createTransformer())

  /**
   * Read failures become an error model instead of an error signal to the subscriber.
   */
  private fun ensureActiveAccount(): Flowable<UiModel<AccountUiModel>> =
    dataManager.account
      .map {
        UiModel.success(buildUiModel(it))
      }
      .onErrorReturn {
        UiModel.error(it)
      }

  private fun addAccountItems(list: MutableList<DiffItem>, account: Account): MutableList<DiffItem> {

    list.add(
      GenericListItemModel(account.id)
        .setTitleString(account.displayName ?: "")
        .setSubtitleString(account.detailsLine)
        .setIconIdAndInitials(account.profilePhotoId, account.initials ?: "")
        .setClick(account)
    )

    return list
  }

  private fun addHeaderItem(list: MutableList<DiffItem>): MutableList<DiffItem> {
    list.add(
      SeparatorItem(ResourceIds2.deleteAccountHeader)
    )

    return list
  }

  private fun addToggleItem(list: MutableList<DiffItem>): MutableList<DiffItem> {
    list.add(
      GenericListItemModel("Toggle")
        .setTitleRes(ResourceIds2.deleteAccountToggle)
        .setIcon(DrawableRes.toggleIcon, iconTint = ColorRes.accentText)
        .setToggle(AccountAction.Toggle, toggleEnabled == true)
    )

    return list
  }

  private fun addConfirmItem(list: MutableList<DiffItem>): MutableList<DiffItem> {
    list.add(
      ButtonItemModel("Confirm")
        .setTitleRes(ResourceIds2.deleteAccountConfirm)
        .setClick(AccountAction.Confirm)
        .setEnabled(toggleEnabled == true)
        .setTextColor(ColorRes.accentText)
        .setBackgroundColor(ColorRes.buttonBackground)
        .setMarginBottom(DimenIds.buttonMarginBottom)
    )

    return list
  }

  private fun addCalloutItem(list: MutableList<DiffItem>): MutableList<DiffItem> {
    list.add(
      CalloutItemModel("Callout")
        .withTitleRes(ResourceIds2.deleteAccountCalloutTitle)
        .withDescription(ResourceIds2.deleteAccountCalloutDescription)
        .withLinkTextRes(ResourceIds2.deleteAccountCalloutLink)
        .withIcon(DrawableRes.calloutIcon)
        .withTint(ColorRes.calloutTint)
        .withClick(AccountAction.Callout)
    )

    return list
  }

  private fun buildUiModel(account: Account): AccountUiModel {
    this.account = account

    // Row order is header, account, toggle, confirm button, callout. Example: after
    // setToggle(true), the same five rows come back with the toggle checked and the button
    // enabled.
    val list: MutableList<DiffItem> = mutableListOf<DiffItem>()
      .let(::addHeaderItem)
      .let { addAccountItems(it, account) }
      .let(::addToggleItem)
      .let(::addConfirmItem)
      .let(::addCalloutItem)

    return AccountUiModel(list)
  }

  private fun createTransformer(): FlowableTransformer<AccountEvent.Requested, UiModel<AccountUiModel>> {

    // The lambda ignores the event value and returns a fresh ensureActiveAccount() flow for each
    // request.
    return FlowableTransformer { events ->
      events.N { _ ->
        ensureActiveAccount()
      }.Z(AndroidSchedulers.mainThread())
    }
  }

  private fun onStateUpdated(b: UiModel<AccountUiModel>) {
    // Models whose items are null render nothing, and nothing renders while no view is attached.
    b.items?.let { view?.render(it) }
  }

  fun subscribe(events: Relay<AccountEvent.Requested>) {
    if (!isAttached()) {
      return
    }

    // Drops any earlier subscription so repeated calls don't stack listeners.
    subscription?.dispose()

    // BUFFER keeps relay events queued until the chain consumes them.
    val flowable = events.toFlowable(BackpressureStrategy.BUFFER)
    subscription = loadAccountEvents(flowable).subscribe(::onStateUpdated)
  }

  fun setToggle(checked: Boolean) {
    toggleEnabled = checked

    // Rebuilds from the cached account and renders at once. Before the first load nothing is
    // shown, but the checked state is kept for the next build.
    account?.let { buildUiModel(it) }?.let { view?.render(it) }
  }

  override fun onDetach() {
    // Disposed and nulled so a later subscribe starts clean.
    subscription?.dispose()
    subscription = null
    super.onDetach()
  }

}
