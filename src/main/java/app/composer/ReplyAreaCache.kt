/*
 * Keeps reply drafts in memory, keyed by conversation id. updateCache creates an entry the first
 * time; after that it changes the existing item in place.
 */
package app.composer

import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem

class ReplyAreaCache {
    private val cache = mutableMapOf<String, ReplyAreaCacheItem>()

    fun removeConversation(conversationId: String) {
        cache.remove(conversationId)
    }

    fun getCacheItem(conversationId: String): ReplyAreaCacheItem? {
        return cache[conversationId]
    }

    fun updateCache(conversationId: String, message: String, item: BasicConversationItem?) {
        if (!cache.containsKey(conversationId)) {
            cache[conversationId] = ReplyAreaCacheItem(message, item)
        } else {
            // Updating in place means items already returned by getCacheItem see the new message
            // and extra.
            cache[conversationId]?.apply {
                this.message = message
                this.extra = item
            }
        }
    }

}
