/*
 * Carries one post to preview and whether it is previewed as a carousel entry.
 */
package com.welleno.android.ui.feed.altefen.preview

import com.welleno.android.core.data.model.ui.feed.AlteFenPostItem

data class FeedCardPreviewEvent(val alteFenPostItem: AlteFenPostItem, val isCarouselPreview: Boolean)
