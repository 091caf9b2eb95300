package lightbox

import com.welleno.android.core.data.model.ui.feed.AlteFenMediaAttachment

/** Posted by the share box to show its attached media full screen. */
class LightboxEvent(val media: List<AlteFenMediaAttachment>)
