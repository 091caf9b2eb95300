/*
 * Maps each feed action to the fragment that shows it and posts that fragment on the event bus
 * through EventBusNavigator.postFragment. Each open method builds its fragment straight from the
 * action it is given, and whatever listens for ReportEvent on the bus takes care of showing it.
 */
package app.navigation2

import actions.ExternalServiceWebViewAction
import actions.HubAction
import actions.LightboxAction
import actions.PreviewAction
import actions.WebViewAction
import app.navigation3.FeedActions
import app.preview.PreviewFragment
import app.webview.FolderWebViewFragment
import com.welleno.android.core.data.EventBus
import garlavik.ExternalServiceWebViewFragment
import folder.hub.HubSubfolderFragment
import lightbox.LightboxFragment

class FeedActionNavigator(override val rxEventBus: EventBus) : FeedActions, EventBusNavigator {

    /**
     * The factory lambda runs at once inside postFragment, so the fragment is built on the
     * caller's thread.
     */
    override fun openExternalService(action: ExternalServiceWebViewAction) = postFragment { createEventFragment(action) }

    override fun openPreview(action: PreviewAction) = postFragment { createPostFragment(action) }

    override fun openHub(action: HubAction) = postFragment { createRecordFragment(action) }

    override fun openWebView(action: WebViewAction) = postFragment { createAttachmentFragment(action) }

    override fun openLightbox(action: LightboxAction) = postFragment { createDetailFragment(action) }

    /**
     * Each factory passes the action unchanged to the target fragment's creation method.
     */
    private fun createEventFragment(action: ExternalServiceWebViewAction) =
        ExternalServiceWebViewFragment.newInstance(action)

    private fun createRecordFragment(action: HubAction) =
        HubSubfolderFragment.newInstance(action)

    private fun createDetailFragment(action: LightboxAction) =
        LightboxFragment.newInstance(action)

    private fun createPostFragment(action: PreviewAction) =
        PreviewFragment.newInstance(action)

    private fun createAttachmentFragment(action: WebViewAction) =
        FolderWebViewFragment.create(action)

}
