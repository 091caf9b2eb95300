package app.navigation3

import actions.ExternalServiceWebViewAction
import actions.HubAction
import actions.LightboxAction
import actions.PreviewAction
import actions.WebViewAction

/**
 * Opens the sheets that show a feed or folder item: an external service, a file preview, a hub
 * folder, a web view and the lightbox.
 */
interface FeedActions {
    fun openExternalService(action: ExternalServiceWebViewAction)

    fun openPreview(action: PreviewAction)

    fun openHub(action: HubAction)

    fun openWebView(action: WebViewAction)

    fun openLightbox(action: LightboxAction)
}
