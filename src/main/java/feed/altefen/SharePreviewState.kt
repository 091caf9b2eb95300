/*
 * A closed set of preview results: either a video preview or a link preview, each wrapping its
 * model in data.
 */
package feed.altefen

import com.welleno.android.core.data.model.ui.feed.AlteFenLinkPreview
import com.welleno.android.core.data.model.ui.feed.AlteFenVideoPreview

sealed class SharePreviewState {
    class VideoState(val data: AlteFenVideoPreview) : SharePreviewState()
    class LinkState(val data: AlteFenLinkPreview) : SharePreviewState()
}
