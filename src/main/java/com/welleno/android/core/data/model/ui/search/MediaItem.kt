/*
 * Builds a mutable UI media record from a search media resource. The factory copies all ten values
 * one-to-one, with no conversion or defaults applied, so the item mirrors the resource exactly.
 * Every property is a var, so callers can change an item after it is built.
 */
package com.welleno.android.core.data.model.ui.search

import com.welleno.android.core.data.model.remote.search.MediaDataResource
import com.welleno.android.core.data.model.remote.search.UserSearchResource

data class MediaItem(
    var id: String,
    var fileName: String? = null,
    var createdAt: String? = null,
    var extension: String? = null,
    var mimeType: String? = null,
    var messageId: String? = null,
    var conversationId: String? = null,
    var user: UserSearchResource? = null,
    var width: Int? = null,
    var height: Int? = null

) {
    companion object {
        /**
         * Arguments are passed by name. The user resource is handed over as the same object, so
         * the item and the resource share one user instance.
         */
        fun from(mediaDataResource: MediaDataResource): MediaItem =
            MediaItem(
                id = mediaDataResource.id,
                fileName = mediaDataResource.fileName,
                createdAt = mediaDataResource.createdAt,
                extension = mediaDataResource.extension,
                mimeType = mediaDataResource.mimeType,
                messageId = mediaDataResource.messageId,
                conversationId = mediaDataResource.conversationId,
                user = mediaDataResource.user,
                width = mediaDataResource.width,
                height = mediaDataResource.height
            )
    }
}
