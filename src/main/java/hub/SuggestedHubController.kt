/*
 * Adapter for the hub list that shows DiffItems through a set of item delegates. bindPipeline
 * registers the delegates on its first call. On every call it passes the span count to the
 * QuickLinkDelegate, and later calls change nothing else. All delegates that report user actions
 * share the events relay, which the view subscribes to.
 */
package hub

import app.ui.list.DiffItemAdapter
import app.branding.BrandingColorizer
import com.welleno.android.core.data.DataManager
import app.hub.adapters.DocumentDelegate
import app.hub.adapters.EmptyDelegate
import app.hub.adapters.ErrorDelegate
import app.hub.adapters.FolderCardDelegate
import app.hub.adapters.FolderDelegate
import app.hub.adapters.HelpDelegate
import app.hub.adapters.LoadingDelegate
import app.hub.adapters.LoadingMoreDelegate
import app.hub.adapters.MandatoryReadsBannerDelegate
import app.hub.adapters.MandatoryReadsDelegate
import app.hub.adapters.MandatoryReadsHeaderDelegate
import app.hub.adapters.PageFolderDelegate
import app.hub.adapters.QuickLinkDelegate
import app.hub.adapters.SectionDelegate
import app.hub.adapters.ShortcutFolderDelegate
import com.welleno.android.core.data.model.ui.folder.HubItem
import folder.FolderAction
import relay.Relay
import folder.sync.FolderClickEvent
import folder.sync.HubAnalyticsRecorder
import folder.sync.HubItemAdapter
import folder.sync.HubSyncViewModel
import folder.sync.SuggestedHubAdapter

class SuggestedHubController(
    private val dataManager: DataManager,
    private val brandingService: BrandingColorizer,
    private val suggestedHubItemsAdapter: HubItemAdapter,
    private val suggestedHubItemsPresenter: HubSyncViewModel,
    private val suggestedHubItemsRecorder: HubAnalyticsRecorder,
) : DiffItemAdapter() {
    // Delegates are registered only on the first bind
    private var started: Boolean = false
    /**
     * Set on the first bind; until then setCurrentPage does nothing.
     */
    private var pageLoader: QuickLinkDelegate? = null

    /**
     * One relay shared by every action delegate registered below.
     */
    val events: Relay<FolderAction> = Relay.create()

    fun bindPipeline(
        position: Int,
        spanCount: Int,
        onItemClick: ((FolderClickEvent) -> Unit)? = null,
        hideHeader: Boolean = false,
    ) {
        if (!started) {
            started = true
            // The list starts on its loading row, which a sync error that comes before the first
            // items expects to find.
            setItems(listOf(HubItem.loading()))

            // The header shows only when the suggested-hub feature is on and hideHeader is false.
            val quickLinkDelegate = QuickLinkDelegate(
                spanCount,
                dataManager.isSuggestedHubInHubEnabled && !hideHeader,
                events,
            )
            pageLoader = quickLinkDelegate

            // Items that no registered delegate matches fall to ErrorDelegate. EmptyDelegate
            // receives the position argument, which loadFolders defaults to a drawable resource.
            delegatesManager
                .addDelegate(MandatoryReadsHeaderDelegate())
                .addDelegate(EmptyDelegate(position))
                .addDelegate(LoadingDelegate())
                .addDelegate(LoadingMoreDelegate())
                .addDelegate(SectionDelegate())
                .addDelegate(ShortcutFolderDelegate(events))
                .addDelegate(PageFolderDelegate(events))
                .addDelegate(DocumentDelegate(events))
                .addDelegate(FolderDelegate(events))
                .addDelegate(FolderCardDelegate(events, brandingService))
                .addDelegate(HelpDelegate(events))
                .addDelegate(quickLinkDelegate)
                .addDelegate(MandatoryReadsDelegate(events))
                .addDelegate(MandatoryReadsBannerDelegate())
                .setFallbackDelegate(ErrorDelegate())

            // The SuggestedHubAdapter delegate exists only if a click callback is given on the
            // first bind; passing one later has no effect.
            onItemClick?.let {
                delegatesManager
                    .addDelegate(
                        SuggestedHubAdapter(
                            suggestedHubItemsRecorder,
                            suggestedHubItemsPresenter,
                            suggestedHubItemsAdapter,
                            it,
                        ),
                    )
            }
        }
        // Runs on every call, so a rebind with a new orientation still updates the span count
        // while the delegates stay as they are.
        setCurrentPage(spanCount)
    }

    fun setCurrentPage(position: Int) {
        // The value is passed to setSpanCount unchanged.
        pageLoader?.setSpanCount(position)
    }
}
