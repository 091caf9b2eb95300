/*
 * Hosts the delete-account screen: it inflates a toolbar-and-list layout, wires the list's click
 * callbacks and drives a presenter that supplies the list model. On view creation the presenter is
 * attached, subscribed to a relay of load events and sent one request, and each model it returns
 * is shown by submitting its items to the adapter. Checking the confirmation row reports the state
 * to the presenter, the confirm button opens a mail draft to support, and the callout posts a help
 * action on the event bus.
 */
package account.delete

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BindingFragment
import ui.buttons.ButtonClickEvent as ReportEvent
import app.callout.CalloutClickEvent
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.model.ui.base.HelpAction
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import app.binding3.ToolbarListBinding
import javax.inject.Inject
import app.list.items.ClickEvent
import logging.Logger
import relay.Relay
import app.di.ResourceIds2

class DeleteAccountFragment :
  HubView(),
  DeferredLoginPresenter,
  BindingFragment<ToolbarListBinding> {

  companion object {
    val TAG: String = DeleteAccountFragment::class.java.name

    fun newInstance() = DeleteAccountFragment()
  }

  @Inject lateinit var presenter: DeleteAccountPresenter
  @Inject lateinit var adapter: ActionListAdapter

  override val screenName = "DeleteAccountFragment"

  /**
   * Carries load requests from this fragment to the presenter's subscription.
   */
  private val eventRelay = Relay.create<AccountEvent.Requested>()


  private fun setupRecyclerView() {
    requireBinding().list.adapter = adapter
    requireBinding().list.layoutManager = NonPredictiveAnimationLinearLayoutManager(screenContext())
    // A null animator turns off item change animations when the list is submitted again, for
    // example after a toggle.
    requireBinding().list.itemAnimator = null
  }

  /**
   * Only the Confirm action opens the mail draft, and other button clicks are ignored.
   */
  private fun createButtonHandler(): (ReportEvent) -> Unit {
    return { event ->
      if (event.action == AccountAction.Confirm) {
        openSupportEmail()
      }
    }
  }

  /**
   * Only the Callout action posts the delete-account help action on the event bus.
   */
  private fun createCalloutHandler(): (CalloutClickEvent) -> Unit {
    return { event ->
      if (event.action == AccountAction.Callout) {
        rxEventBus.post(HelpAction.DeleteAccount)
      }
    }
  }

  /**
   * Only a toggle event from the Toggle row updates the presenter, and any other click event is
   * just logged.
   */
  private fun createItemHandler(): (ClickEvent) -> Unit {
    return { event ->
      when (event) {
        is ClickEvent.ToggleEvent -> {
          if (event.clickObject == AccountAction.Toggle) {
            presenter.setToggle(event.checked)
          }
        }
        else -> Logger.debug("Not handled")
      }
    }
  }

  private fun onNavigationClick(view: View) {
    parentFragmentManager.popBackStack()
  }

  private fun openSupportEmail() {

    try {
      // ACTION_SENDTO with a mailto URI targets mail apps. Recipient, subject and body are
      // URL-encoded, and the body is a string resource filled with the organisation id, region
      // code and language tag.
      val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse(
          "mailto:" +
            "?to=" + Uri.encode("support@helpdesk.example") +
            "&subject=${Uri.encode("URGENT: Account deletion request")}" +
            "&body=${Uri.encode(requireContext().getString(ResourceIds2.deleteAccountEmailBody, dataManager.organisationId, dataManager.regionCode, dataManager.languageTag))}"
        )
      }
      startActivity(emailIntent)
    } catch (ex: ActivityNotFoundException) {
      // No mail app available: tell the user where to write instead.

      Logger.error(ex, "Unable to open mail app, showing user email address to email.")

      // The indefinite snackbar stays until the user taps the acknowledge action, which only logs.
      Snackbar.make(requireBinding().coordinator, requireContext().getString(ResourceIds2.deleteAccountEmailUnavailable), Snackbar.LENGTH_INDEFINITE)
        .setAction(ResourceIds2.acknowledge, ::onSnackbarAction).show()
    }
  }

  private fun onSnackbarAction(view: View) {
    Logger.debug("User acknowledged.")
  }

  private fun bindPresenter() {
    // Attach must come first because subscribe returns without subscribing when no view is
    // attached.
    presenter.attach(this)

    adapter.configure(createItemHandler(), createCalloutHandler(), createButtonHandler())

    presenter.subscribe(eventRelay)

    // Pushed last so the presenter's subscription already exists to receive it.
    eventRelay.accept(AccountEvent.Requested)
  }

  override fun render(uiModel: AccountUiModel) {
    adapter.submitList(uiModel.items)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val binding = ToolbarListBinding.inflate(inflater, container, false)

    return attachBinding(binding).root
  }

  override fun onDestroyView() {
    // Disposes the presenter's subscription before the view goes away, and clearing the adapter
    // lets the RecyclerView release it.
    presenter.onDetach()
    requireBinding().list.adapter = null

    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    with(requireBinding()) {
      toolbar.setTitle(ResourceIds2.deleteAccountTitle)
      toolbar.setNavigationOnClickListener(::onNavigationClick)
    }

    setupRecyclerView()
    bindPresenter()
  }

}
