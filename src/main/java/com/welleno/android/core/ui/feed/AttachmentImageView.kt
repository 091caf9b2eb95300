/*
 * Binds a conversation item's image attachment into a view. The attachment's size and id come from
 * JSON in the item's extra data; they drive a height-capped aspect ratio and the image load. A
 * click either asks for a resend, for failed items, or opens a lightbox. Unconfirmed items are
 * dimmed at bind time and again in the load callback, which also names the shared transition after
 * the attachment id. Every outcome leaves through the relay passed to bind.
 */
package com.welleno.android.core.ui.feed

import actions.LightboxAction
import app.image.loader.ImageRequestBuilder.AspectRatio.CustomRatio
import app.image.loader.ImageRequestBuilder.ImageListenerImpl
import app.image.loader.ImageRequestBuilder.ImageListener.ImageSizeInfo
import com.github.salomonbrys.kotson.fromJson
import com.welleno.android.core.data.GsonProvider
import com.welleno.android.core.data.model.entity.message.AdditionalData
import com.welleno.android.core.data.model.entity.message.AttachmentData
import com.welleno.android.core.data.model.ui.feed.CommentClick
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem
import com.welleno.android.core.ui.UiResourceIdsOne
import com.welleno.android.core.ui.image.BlinkImageViewImpl
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import relay.Relay

interface AttachmentImageView {
	val image: BlinkImageViewImpl
	
	fun bind(item: BasicConversationItem, commentClickRelay: Relay<CommentClick>) {
		updateAlpha(item)
		// Upper bound for the height used in the aspect ratio, so tall images are cut off at this
		// size instead of stretching the row.
		val maxImageHeight = image.context.resources.getDimension(UiResourceIdsOne.maxImageHeight)
		
		val data = AdditionalData(item.additionalData)
		val gson = GsonProvider.gson
		// Null when the item has no extra data; then the ratio width falls back to 0 and a null id
		// is passed to load.
		val attachment = data.data?.let { gson.fromJson<AttachmentData>(it) }
		
		image.imageHolder
				.setScaleType2(ImageView.ScaleType.FIT_START)
				.useDefaults()
				.setListener(ImageListenerImpl({ onImageLoaded(item, attachment, it) }))
				.setAspectRatio(CustomRatio(attachment?.width?.toFloat() ?: 0f, minOf(attachment?.height?.toFloat()
				                                                                     ?: Float.MAX_VALUE, maxImageHeight)))
				.load(attachment?.id, ImageSize.MEDIUM)
		
		// The listener is replaced on every bind, so a recycled view never keeps the previous
		// item's click behaviour.
		if (item.isError) {
			image.setOnClickListener { onErrorClick(commentClickRelay, item, it) }
		} else {
			image.setOnClickListener {
				onLightboxClick(attachment, commentClickRelay, it)
			}
		}
	}
	
	private fun onImageLoaded(item: BasicConversationItem, attachment: AttachmentData?, size: ImageSizeInfo) {
		updateAlpha(item)
		// Same id the lightbox click sends, letting the opened lightbox match this view for a
		// shared-element transition.
		ViewCompat.setTransitionName(image, attachment?.id)
	}
	
	private fun onErrorClick(commentClickRelay: Relay<CommentClick>, item: BasicConversationItem, v: View) {
		commentClickRelay.accept(CommentClick.Resend(item))
	}
	
	/**
	 * Emits nothing when the attachment or its id is missing. Otherwise it passes this image view
	 * along with the lightbox request.
	 */
	private fun onLightboxClick(attachment: AttachmentData?, commentClickRelay: Relay<CommentClick>, v: View) {
		if (attachment != null) {
			val id = attachment.id
			if (id != null) {
				val actions = listOf(LightboxAction.LightboxSource.FeedImage(id))
				commentClickRelay.accept(CommentClick.OpenLightbox(actions, attachment.fileName, image))
			}
		}
	}
	
	// Unconfirmed (pending) items are drawn semi-transparent
	private fun updateAlpha(item: BasicConversationItem) {
		image.alpha = if (!item.isConfirmed) 0.33f else 1f
	}
}
