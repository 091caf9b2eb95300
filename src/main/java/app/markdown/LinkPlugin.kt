/*
 * Routes taps on links in rendered markdown to the event bus as a CustomTabsAction, instead of
 * opening them from the view. The tapped view is ignored, and the link text is passed to Uri.parse
 * as it stands.
 */
package app.markdown

import android.net.Uri
import android.view.View
import browser.tabs.CustomTabsAction
import com.welleno.android.core.data.EventBus
import markup.BasePlugin
import markup.MarkupConfiguration

class LinkPlugin(private val rxEventBus: EventBus) : BasePlugin() {

    override fun configureConfiguration(builder: MarkupConfiguration.Builder) {
        builder.linkResolver { view, link ->
            openLink(view, link)
        }
    }

    private fun openLink(view: View, link: String) {
        rxEventBus.post(
            CustomTabsAction(
                Uri.parse(link)
            )
        )
    }
}
