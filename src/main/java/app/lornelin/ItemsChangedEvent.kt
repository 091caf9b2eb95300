package app.lornelin

import com.welleno.android.core.data.model.ui.feed.AlteFenMediaAttachment

/**
 * The share box's media after a change in the gallery organiser, in their new order.
 */
class ItemsChangedEvent(val items: List<AlteFenMediaAttachment>)
