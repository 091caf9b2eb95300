/*
 * Gives a host screen two default actions: composing a support email and opening the app's store
 * listing. Implementers supply a view, a DataManager and a way to start intents. sendSupportEmail
 * uses all three to build a mailto link whose body includes the organisation, country and language
 * details.
 */
package help

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.di.ResourceIds3
import app.util.openPlayStore
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.DataManager
import logging.Logger

interface SupportMailHost {
    val container: View
    val dataManager: DataManager
    fun startIntent(intent: Intent)

    fun sendSupportEmail() {
        try {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                // Each part is URI-encoded, so spaces and symbols in the subject or the formatted
                // body cannot break the query string.
                data = Uri.parse(
                    "mailto:?to=" + Uri.encode("support@company.example") + "&subject=" +
                        Uri.encode("Android support (2.142.1)") +
                        "&body=" + Uri.encode(
                            container.context.getString(
                                ResourceIds3.supportEmailBody,
                                "2.142.1",
                                dataManager.organisationId,
                                java.util.Locale.getDefault().country,
                                dataManager.languageTag
                            )
                        )
                )
            }
            startIntent(intent)
        } catch (e: ActivityNotFoundException) {
            // When no app can handle SENDTO, the user gets an indefinite Snackbar instead. Its
            // action only logs, and tapping it dismisses the bar.
            Logger.instance.warn(e, "Unable to open mail app, showing user email address to email.")
            Snackbar.make(
                container,
                container.context.getString(ResourceIds3.mailAppUnavailable),
                Snackbar.LENGTH_INDEFINITE
            ).setAction(ResourceIds3.acknowledge) { Logger.instance.debug("User acknowledged.") }
                .show()
        }
    }

    fun openStoreListing() {
        container.context.openPlayStore()
    }
}
