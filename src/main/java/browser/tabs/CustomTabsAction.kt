/*
 * Data for an action that opens a URI, carrying tracking properties and an external-browser flag.
 */
package browser.tabs

import actions.Action2
import android.net.Uri

data class CustomTabsAction(
    val uri: Uri? = null,
    val trackingProps: Map<String, Any> = mapOf(),
    val forceExternalBrowser: Boolean = true,
) : Action2
