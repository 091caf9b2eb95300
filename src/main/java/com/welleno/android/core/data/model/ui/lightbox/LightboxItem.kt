/*
 * Turns lightbox sources from LightboxAction into UI items that a diffing list can compare. Each
 * subtype hands the sealed base a key and an optional placeholder cache key. The subtype supplies
 * diffId, which says whether two items are the same entry. The base's diffHash says whether that
 * entry's content changed.
 */
package com.welleno.android.core.data.model.ui.lightbox

import actions.LightboxAction
import com.welleno.android.core.data.model.ui.base.DiffItem

/**
 * key is the image URL for feed images and the attachment id for the other two types;
 * placeholderCacheKey is always null for videos.
 */
sealed class LightboxItem private constructor(
    val key: String,
    val placeholderCacheKey: String?
) : DiffItem {
    /**
     * Each subtype is a data class, so hashCode covers all of its constructor fields. Toggling
     * autoPlay, for example, changes the hash while diffId stays the same.
     */
    override fun diffHash(): Int = hashCode()

    data class FeedImage(
        val imageUrl: String,
        val placeholderUrl: String? = null
    ) : LightboxItem(imageUrl, placeholderUrl) {
        // The URL's 32-bit hash is widened to Long, so two different URLs whose hashes collide
        // share an id.
        override fun diffId(): Long = imageUrl.hashCode().toLong()
    }

    data class FeedVideo(
        val attachmentId: String,
        val width: Float,
        val height: Float,
        val autoPlay: Boolean = false
    ) : LightboxItem(attachmentId, null) {
        override fun diffId(): Long = attachmentId.hashCode().toLong()
    }

    data class MessageImage(
        val messageId: String,
        val attachmentId: String,
        val placeholderUrl: String?
    ) : LightboxItem(attachmentId, placeholderUrl) {
        /**
         * Keyed by attachmentId, so each image of a message has its own id.
         */
        override fun diffId(): Long = attachmentId.hashCode().toLong()
    }

    companion object {
        /**
         * Each source type maps field by field onto the item type of the same name.
         */
        fun from(item: LightboxAction.LightboxSource): LightboxItem {
            return when (item) {
                is LightboxAction.LightboxSource.FeedImage -> FeedImage(
                    imageUrl = item.imageUrl,
                    placeholderUrl = item.placeholderUrl
                )
                is LightboxAction.LightboxSource.FeedVideo -> FeedVideo(
                    attachmentId = item.attachmentId,
                    width = item.width,
                    height = item.height,
                    autoPlay = item.autoPlay
                )
                is LightboxAction.LightboxSource.MessageImage -> MessageImage(
                    messageId = item.messageId,
                    attachmentId = item.attachmentId,
                    placeholderUrl = item.placeholderUrl
                )
            }
        }

        /**
         * Keeps the input order and size; an empty list gives an empty list.
         */
        fun from(items: List<LightboxAction.LightboxSource>): List<LightboxItem> = items.map { from(it) }
    }
}
