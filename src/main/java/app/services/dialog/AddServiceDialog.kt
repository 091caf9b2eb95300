/*
 * Shows a confirmation dialog before a service account is added. newInstance stores the
 * AccountInfo and a Relay, and onCreateDialog later builds a Material alert from a layout. It
 * fills the message, the service icon and one row per requirement. Pressing the positive button
 * pushes an AddAppEvent into the relay. Both lateinit fields must be set before the framework
 * calls onCreateDialog; otherwise the dialog dismisses itself.
 */
package app.services.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.image.loader.ImageRequestBuilder
import app.util.getNonNullFragmentContext
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welleno.android.core.ui.image.BlinkImageViewImpl
import relay.Relay
import resources.R
import linkedaccounts.AddAppEvent
import model.AccountInfo
import model.RelaySubject

/**
 * Dialog that warns the user that they are about to add a new service.
 */
class AddServiceDialog : DialogFragment() {
  /**
   * Resolved on first access, which is the inflater setup in onCreateDialog, and cached for the
   * fragment's lifetime.
   */
  val appContext: Context by lazy { resolveContext() }

  private fun initializeDialogViews(
    alert: MaterialAlertDialogBuilder,
    dialogView: View
  ) {
    // The negative button has no listener, so cancelling just closes the dialog and sends no
    // event.
    alert.setView(dialogView)
      .setPositiveButton(R.string.add) { dialog, which -> onConfirmClicked(dialog, which) }
      .setNegativeButton(R.string.cancel, null)
    // The service name fills the placeholder in the add_service_message format string.
    dialogView.findViewById<TextView>(R.id.message).text = getString(R.string.add_service_message, service.name)
    loadIcon(dialogView)
    val itemsContainer = dialogView.findViewById<LinearLayout>(R.id.itemsContainer)
    // A null requirements list adds no rows, and so does an empty one.
    service.requirements?.let { populateItems(itemsContainer, it) }
  }

  private fun populateItems(
    itemsContainer: LinearLayout,
    items: List<RelaySubject>
  ) {
    // Rows are appended to the container in list order, so three requirements give three rows
    // below whatever the layout already holds.
    items.forEach { feature ->
      val view = ServiceItemView(getNonNullFragmentContext(), null)
      // A requirement has no icon, so the row's icon keeps whatever the inflated layout gives it.
      view.description.text = feature.name
      itemsContainer.addView(view)
    }
  }

  private fun resolveContext() = getNonNullFragmentContext()

  /**
   * Sends the whole AccountInfo wrapped in an AddAppEvent; closing the dialog is left to the alert
   * dialog's default positive-button behaviour.
   */
  private fun onConfirmClicked(
    dialog: DialogInterface,
    which: Int
  ) {
    onAddConfirmedAction.accept(AddAppEvent(service))
  }

  private fun loadIcon(dialogView: View) {
    // Without a photo id the icon view keeps the image the layout gives it.
    service.profilePhotoId?.let {
      ImageRequestBuilder.Defaults.loadUrl(dialogView.findViewById<BlinkImageViewImpl>(R.id.serviceIcon).imageHolder, it)
    }
  }

  override fun dismiss() {
    super.dismiss()
  }

  /**
   * Uses TAG, the class's fully qualified name, so the fragment can later be found by tag in the
   * same manager.
   */
  fun showDialog(manager: FragmentManager) {
    super.show(manager, TAG)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val alert = MaterialAlertDialogBuilder(requireContext())
    // The fields are only assigned in newInstance, so an instance created any other way reaches
    // the dismiss branch.
    if (::service.isInitialized && ::onAddConfirmedAction.isInitialized) {
      val inflater = LayoutInflater.from(appContext)
      val container = alert.context.theme
      // Passing true forces the overlay's attributes to replace ones already set in the builder
      // context's theme.
      container.applyStyle(R.style.themeOverlay, true)

      // With a null root the view is not attached to a parent here; setView hands it to the alert.
      val dialogView = inflater.inflate(R.layout.add_service_layout, null)
      initializeDialogViews(alert, dialogView)
    } else {
      dismiss()
    }
    // A Dialog must always be returned, so even the dismissed branch returns an empty alert.
    return alert.create()
  }

  companion object {
    @JvmField
    val TAG: String = AddServiceDialog::class.java.name

    fun newInstance(
      service: AccountInfo,
      onAddConfirmedAction: Relay<AddAppEvent>
    ): AddServiceDialog {
      return AddServiceDialog().apply {
        this@apply.service = service
        this@apply.onAddConfirmedAction = onAddConfirmedAction
      }
    }
  }

  lateinit var service: AccountInfo

  lateinit var onAddConfirmedAction: Relay<AddAppEvent>
}
