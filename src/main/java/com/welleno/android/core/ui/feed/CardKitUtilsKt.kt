/*
 * Picks one image reference for a card from its sections, trying plain images first, then
 * galleries, videos, image buttons and bar charts.
 */
package com.welleno.android.core.ui.feed

import com.welleno.android.core.data.AppUrls
import com.welleno.android.core.data.model.remote.feed.CardKit
import com.welleno.android.core.data.model.remote.feed.sections.CardSection

fun CardKit.resolveCardImageUrl(configManager: AppUrls): String? {
	// For each section type, only the last matching section counts. An image section prefers its
	// URL over its attachment id.
	val image = sections?.filterIsInstance<CardSection.Image>()?.lastOrNull()?.run { imageUrl ?: attachmentId }
	val gallery = sections?.filterIsInstance<CardSection.Gallery>()?.lastOrNull()?.data?.lastOrNull()?.run { ThumbnailHelper.resolveConfigValue(configManager, isVideo(), attachmentId, imageUrl) }
	val video = sections?.filterIsInstance<CardSection.Video>()?.lastOrNull()?.run { ThumbnailHelper.resolveConfigValue(configManager, true, attachmentId, null) }
	
	val buttons = sections?.filterIsInstance<CardSection.ImageButtons>()?.lastOrNull()?.buttons
	val buttonId = buttons?.lastOrNull()?.attachmentId
	
	val chart = sections?.filterIsInstance<CardSection.HorizontalBarChart>()?.lastOrNull()?.data
	val chartImage = chart?.lastOrNull()?.attachmentId
	
	// The first non-null candidate wins. A card with a gallery and a chart yields the gallery
	// value even if the chart section comes later.
	return image ?: gallery ?: video ?: buttonId ?: chartImage
}
