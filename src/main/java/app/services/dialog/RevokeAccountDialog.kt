/*
 * Shows a confirmation dialog before a linked service is removed. Three nullable fields are filled
 * through setters, all called by newInstance, and all must be non-null when onCreateDialog runs,
 * or the dialog dismisses itself. The revoke button sends a RevokeConfirmedAction carrying the
 * service and linked account to the relay. The cancel button dismisses the dialog explicitly.
 */
package app.services.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.util.getNonNullFragmentContext
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import relay.Relay
import resources.R
import linkedaccounts.RevokeConfirmedAction
import model.AccountInfo
import model.LinkedAccount

/**
 * Dialog that warns the user that they are about to remove a service.
 */
class RevokeAccountDialog : DialogFragment() {

  private var service: AccountInfo? = null
  private var linkedAccount: LinkedAccount? = null
  private var onRevokeConfirmedRelay: Relay<RevokeConfirmedAction>? = null
  val appContext: Context by lazy { resolveContext() }

  private fun resolveContext() = getNonNullFragmentContext()

  private fun onRevokeConfirmed(
    dialog: DialogInterface,
    which: Int
  ) {
    // The fields are copied into locals so the null checks smart-cast. Nothing is sent when the
    // service or relay is null at click time, while linkedAccount is taken with !!.
    val currentService = service
    if (currentService != null) {
      val relay = onRevokeConfirmedRelay
      if (relay != null) {
        relay.accept(RevokeConfirmedAction(currentService, linkedAccount!!))
      }
    }
  }

  private fun onCancelClicked(
    dialog: DialogInterface,
    which: Int
  ) {
    // Closes the dialog without touching the relay.
    dismiss()
  }

  fun setLinkedAccount(linkedAccount: LinkedAccount?) {
    this.linkedAccount = linkedAccount
  }

  fun setOnRevokeConfirmedRelay(onRevokeConfirmedRelay: Relay<RevokeConfirmedAction>?) {
    this.onRevokeConfirmedRelay = onRevokeConfirmedRelay
  }

  fun setService(service: AccountInfo?) {
    this.service = service
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val alert = MaterialAlertDialogBuilder(requireContext())
    // All three values are required; a missing one dismisses and returns an empty alert.
    if (service != null && onRevokeConfirmedRelay != null && linkedAccount != null) {
      val inflater = LayoutInflater.from(appContext)
      val container = alert.context.theme
      container.applyStyle(R.style.themeOverlay, true)

      val dialogView = inflater.inflate(R.layout.revoke_account_layout, null)

      alert.setView(dialogView)
        .setPositiveButton(R.string.revoke) { dialog, which -> onRevokeConfirmed(dialog, which) }
        .setNegativeButton(R.string.cancel) { dialog, which -> onCancelClicked(dialog, which) }

      // Here service is known to be non-null, so the safe call always yields its name for the
      // message placeholder.
      val messageText = getString(R.string.revoke_account_message, service?.name)
      dialogView.findViewById<TextView>(R.id.message).text = messageText
    } else {
      dismiss()
    }
    return alert.create()
  }

  companion object {
    @JvmField
    val TAG: String = RevokeAccountDialog::class.java.name

    /**
     * The only path in this class that sets all three fields together.
     */
    fun newInstance(
      service: AccountInfo,
      linkedAccount: LinkedAccount,
      onRevokeConfirmedRelay: Relay<RevokeConfirmedAction>
    ): RevokeAccountDialog {
      return RevokeAccountDialog().apply {
        setService(service)
        setLinkedAccount(linkedAccount)
        setOnRevokeConfirmedRelay(onRevokeConfirmedRelay)
      }
    }
  }
}
