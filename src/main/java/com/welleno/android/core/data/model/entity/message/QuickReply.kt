/*
 * Models one quick-reply option as an entity, built from the remote resource type.
 */
package com.welleno.android.core.data.model.entity.message

import com.welleno.android.core.data.model.remote.message.QuickReplyResource

data class QuickReply(
    var type: String? = null,
    var label: String? = null,
    var replyText: String? = null,
    var clientAction: String? = null
) {
    companion object {
        /**
         * Copies the four fields one to one with no checks, so nulls in the resource carry over
         * unchanged.
         */
        fun from(quickReplyResource: QuickReplyResource): QuickReply =
            QuickReply(
                type = quickReplyResource.type,
                label = quickReplyResource.label,
                replyText = quickReplyResource.replyText,
                clientAction = quickReplyResource.clientAction
            )
    }
}
