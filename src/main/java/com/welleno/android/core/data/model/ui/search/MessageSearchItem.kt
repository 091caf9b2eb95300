/*
 * Maps a message search resource into the UI item used for message results. The factory copies
 * most values directly. It turns the optional match list into Match values, and falls back to the
 * app identity when no user is set.
 */
package com.welleno.android.core.data.model.ui.search

import com.google.gson.JsonElement
import com.welleno.android.core.data.model.remote.search.MessageSearchResource
import com.welleno.android.core.data.model.remote.search.UserSearchResource

data class MessageSearchItem(
    val id: String? = null,
    val conversation: MessageSearchResource.MessageConversation? = null,
    val text: String? = null,
    val additionalData: JsonElement? = null,
    val messageType: String? = null,
    val createdAt: String? = null,
    val user: UserSearchResource? = null,
    val matches: List<Match>? = null,
    val directChat: String? = null
) {
    companion object {
        /**
         * JvmStatic lets Java call from on the class itself. The first six arguments are
         * positional, so they must follow the constructor order. matches stays null when
         * valueOrNull yields null; otherwise each resource becomes one Match. user takes
         * appIdentity only when user is null.
         */
        @JvmStatic
        fun from(messageSearchResource: MessageSearchResource): MessageSearchItem =
            MessageSearchItem(
                messageSearchResource.id,
                messageSearchResource.conversation,
                messageSearchResource.text,
                messageSearchResource.additionalData,
                messageSearchResource.messageType,
                messageSearchResource.createdAt,
                matches = messageSearchResource.matches.valueOrNull()?.let { Match.from(it) },
                user = messageSearchResource.user ?: messageSearchResource.appIdentity,
                directChat = messageSearchResource.directChat
            )
    }
}
