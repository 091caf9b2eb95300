/*
 * Models the rows of an inbox list as a sealed family of items that a diff-based list compares by
 * diff id and diff hash. Placeholder rows (loading, loading more, empty, filler, header) carry
 * fixed default diff ids, so each kind keeps a stable identity. Conversation rows take their
 * identity from the conversation id plus read flag. They are built from a remote resource by the
 * companion factory and answer permission checks by looking up fixed strings in their permission
 * list.
 */
package com.welleno.android.core.data.model.ui

import android.text.SpannableStringBuilder
import androidx.annotation.StringRes
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.entity.account.DoNotDisturb
import com.welleno.android.core.data.model.remote.conversation.ConversationItemResource
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.UserPresence
import com.welleno.android.core.data.model.ui.base.UserStatus
import app.conversation.ConversationBase
import app.conversation.Recipient
import org.joda.time.DateTime
import app.util.colorizeMentions
import app.util.unwrapMentions

sealed class InboxItem : DiffItem {
    /**
     * Resolves to each subclass's generated data class hashCode, so every primary-constructor
     * property, including the private latest message text, feeds the content hash.
     */
    override fun diffHash(): Int = hashCode()

    data class Loading(private val diffId: Long = 1005) : InboxItem() {
        override fun diffId(): Long = diffId
    }

    /**
     * The optional position date is part of the generated hashCode, so two loading-more rows with
     * different dates differ in content but share diff id 1006.
     */
    data class LoadingMore(
        private val diffId: Long = 1006,
        val positionDate: DateTime? = null
    ) : InboxItem() {
        override fun diffId(): Long = diffId
    }

    data class Empty(private val diffId: Long = 1003) : InboxItem() {
        override fun diffId(): Long = diffId
    }

    data class SpaceFiller(private val diffId: Long = 1007) : InboxItem() {
        override fun diffId(): Long = diffId
    }

    /**
     * Every header built with the default id has diff id 1004, so two headers in one list share an
     * identity unless a different id is passed.
     */
    data class Header(
        private val diffId: Long = 1004,
        @StringRes val headerStringRes: Int,
        val showDivider: Boolean
    ) : InboxItem() {
        override fun diffId(): Long = diffId
    }

    data class Conversation(
        var id: String,
        var photoUrl: String? = null,
        var subject: String? = null,
        var description: String? = null,
        var initials: String? = null,
        var unreadCount: Int? = 0,
        var isImportant: Boolean? = null,
        var isLatestError: Boolean? = false,
        var volumeFrequency: String? = null,
        private var _latestMessage: String? = null,
        var isRead: Boolean? = false,
        var isFavourite: Boolean = false,
        var positionDate: DateTime? = null,
        override var type: String? = null,
        var archived: Boolean? = null,
        var groupName: String? = null,
        override var state: String? = null,
        override var conversationPermissions: List<String>? = emptyList(),
        var lastRead: DateTime? = null,
        override var restricted: Boolean? = null,
        var isMember: Boolean? = null,
        var existingRecipient: Boolean? = false,
        var messengerList: String? = null,
        override var recipient: Recipient? = null,
        override var userPresenceStatus: UserStatus? = null,
        override var userPresenceMessage: String? = null,
        override var doNotDisturbs: List<DoNotDisturb>? = null,
        override var doNotDisturbEnabled: Boolean? = false,
        override var timezone: String? = null,

        ) : ConversationBase, UserPresence, InboxItem() {

        /**
         * Builds an item whose id is the empty string and whose other fields all take their
         * defaults.
         */
        constructor() : this("")

        override val isChannel: Boolean
            get() = hasGroup()

        val imageId: String?
            get() = photoUrl

        fun isLoadingItem(): Boolean {
            // Matches the marker anywhere in the id, not only as the whole id.
            return id.contains("loading_id")
        }

        fun shouldShowUnreadDot(): Boolean {
            // A null read flag counts as unread, so the dot shows for true-less states.
            return isRead != true
        }

        override fun diffId(): Long {
            // Adds the Boolean hash (1231 for true, 1237 for false, 0 for null) to the id hash, so
            // id "a" (hash 97) yields 1328 when read, 1334 when unread and 97 when null; changing
            // the read state therefore changes the row's identity.
            return id.hashCode().toLong().plus(isRead.hashCode())
        }

        fun getLatestMessage(): String? {
            // The raw text is stored with mention markup intact; this getter unwraps it and
            // returns null when no message is set.
            return _latestMessage?.let { it.unwrapMentions() }
        }

        fun getLatestWithMentions(layoutId: Int): SpannableStringBuilder? {
            // Same raw text as the plain getter, but rendered with colorized mentions for the
            // given layout.
            return _latestMessage?.let { it.colorizeMentions(layoutId) }
        }

        fun setLatestMessage(latestMessage: String?) {
            _latestMessage = latestMessage
        }

        fun canAddConversationRecipient(): Boolean {
            // A null permission list denies this and every other permission check below.
            return conversationPermissions?.contains("ADD_CONVERSATION_RECIPIENT") ?: false
        }

        // True when restricted and the permissions lack broadcast posting
        fun isRestrictedAndCanPost(): Boolean {
            // When restricted is true and the list is null, the result is true; when restricted is
            // null or false, the result is false.
            return restricted == true && conversationPermissions?.contains("BROADCAST_POST") != true
        }

        fun canLeave(): Boolean {
            return conversationPermissions?.contains("LEAVE") ?: false
        }

        fun canPostTo(): Boolean {
            return conversationPermissions?.contains("POST") ?: false
        }

        fun canUpdateMeta(): Boolean {
            return conversationPermissions?.contains("UPDATE_METADATA") ?: false
        }

        fun canRemoveConversationRecipient(): Boolean {
            return conversationPermissions?.contains("REMOVE_CONVERSATION_RECIPIENT") ?: false
        }

        fun canGrantAdmin(): Boolean {
            return conversationPermissions?.contains("GRANT_CONVERSATION_ADMIN") ?: false
        }

        fun canRevokeAdmin(): Boolean {
            return conversationPermissions?.contains("REVOKE_CONVERSATION_ADMIN") ?: false
        }

        fun canDeleteConversation(): Boolean {
            return conversationPermissions?.contains("DELETE_CONVERSATION") ?: false
        }

        companion object {

            /**
             * Unwraps each remote field's value. Timestamps go through the converter into
             * DateTime, and a null favourite flag becomes false. The error flag is always false.
             * Initials, group name, membership, presence and do-not-disturb fields keep their
             * constructor defaults.
             */
            fun from(conversationDataResource: ConversationItemResource): Conversation {

                return Conversation(
                    id = conversationDataResource.id,
                    photoUrl = conversationDataResource.profilePhotoId.value,
                    subject = conversationDataResource.subject.value,
                    description = conversationDataResource.description.value,
                    unreadCount = conversationDataResource.unreadMessagesCount.value,
                    isImportant = conversationDataResource.isImportant.value,
                    isLatestError = false,
                    volumeFrequency = conversationDataResource.volumeFrequency.value,
                    _latestMessage = (conversationDataResource.latestMessageResource.value)?.text,
                    isRead = conversationDataResource.isRead.value,
                    positionDate = DateTimeConverter.fromTimestamp(conversationDataResource.positionDate.value),
                    type = conversationDataResource.type.value,
                    archived = conversationDataResource.archived.value,
                    conversationPermissions = conversationDataResource.permissions.value,
                    state = conversationDataResource.state.value,
                    lastRead = DateTimeConverter.fromTimestamp(conversationDataResource.lastRead.value),
                    restricted = conversationDataResource.isRestricted.value,
                    recipient = conversationDataResource.recipientResources.value?.let { Recipient.fromResource(it) },
                    isFavourite = conversationDataResource.isFavourite.value ?: false
                )
            }
        }
    }

}
