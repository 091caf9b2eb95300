/*
 * Builds the list adapter for GIF search results by registering one delegate per item state: a
 * GIF, empty, loading and failed. Only the GIF delegate gets the click relay, the branding
 * colorizer and the event bus.
 */
package gif

import app.branding.BrandingColorizer
import app.feed.gif.EmptyGifAdapter
import app.feed.gif.FailedGifAdapter
import app.feed.gif.GifAdapter
import app.feed.gif.LoadingGifAdapter
import app.ui.list.DiffItemAdapter
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.GifItem
import com.jakewharton.rxrelay2.PublishRelay

class GifSearchPluginSetup(
    gifClickedRelay: PublishRelay<GifItem.Gif>,
    brandingService: BrandingColorizer,
    rxEventBus: EventBus
) : DiffItemAdapter() {

    init {
        delegatesManager.addDelegate(GifAdapter(gifClickedRelay, brandingService, rxEventBus))
            .addDelegate(EmptyGifAdapter())
            .addDelegate(LoadingGifAdapter())
            .addDelegate(FailedGifAdapter())
    }
}
