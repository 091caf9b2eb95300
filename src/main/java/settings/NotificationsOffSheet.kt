/*
 * Builds an alert dialog saying the app's notifications are off. Its one button runs
 * onOpenSettings, which newInstance replaces and which otherwise calls the parent
 * SettingsFragment.
 */
package settings

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welleno.android.R

/**
 * Tells the user that the app's notifications are off; its button opens the system settings.
 */
class NotificationsOffSheet : DialogFragment() {

    /**
     * If there is no parent, or the parent is not a SettingsFragment, the cast gives null and the
     * button does nothing but close the dialog.
     */
    private var onOpenSettings: () -> Unit = { (parentFragment as? SettingsFragment)?.openAppNotificationSettings() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.notifications_off_title)
            .setMessage(R.string.notifications_off_message)
            .setPositiveButton(R.string.notifications_off_open) { _, _ -> onOpenSettings() }
            .create()

    companion object {
        val TAG: String = NotificationsOffSheet::class.java.name

        fun newInstance(onOpenSettings: () -> Unit) = NotificationsOffSheet().also { it.onOpenSettings = onOpenSettings }
    }
}
