/*
 * Holds the mutable draft text and an optional conversation item that ReplyAreaCache rewrites.
 */
package app.composer

import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem

data class ReplyAreaCacheItem(
        var message: String,
        var extra: BasicConversationItem?
)
