/*
 * Defines the shared model for items in a conversation, whose flags are all derived from a few
 * stored fields. Displayed text prefers translationText over internalText, so setting text never
 * hides an existing translation. isDeleted and hasSocialButtons depend on that displayed text
 * being blank. The edit and delete checks combine isUser with the permissions list.
 */
package com.welleno.android.core.data.model.ui.inbox

import android.content.Context
import android.text.Spannable
import app.util.TextUrlUtils
import com.welleno.android.core.data.model.ui.base.UserPresence
import org.joda.time.DateTime

/**
 * Base Interface For Things In A Conversation Overview
 * Like Presence
 * Text
 * Has A UserId?
 * Is User?
 * Has Text
 * Has A Recipient
 */
interface BasicConversationItem : UserPresence {
    var messageType: MessageType?

    /**
     * This is some additional extra info that gets added to some messages from the API
     *
     * A JSON object in some special cases
     */
    var additionalData: String?

    var text: String?
        get() {
            // A non-null translation always wins; the chosen string goes through
            // TextUrlUtils.formatText and is then trimmed, so a blank result makes the item count
            // as deleted.
            val realText = translationText ?: internalText
            return realText?.let { TextUrlUtils.formatText(it) }?.trim()
        }
        set(value) {
            // Only internalText changes, so after setting text a non-null translationText is still
            // what the getter returns.
            internalText = value
        }

    //This is the true internal text, no accidental overriding
    var internalText: String?

    var recipient: String?
    var edited: Boolean?
    var likeCount: Int?
    var like: Boolean?
    var translationText: String?
    var translationDirection: String?
    var translationHasError: Boolean?
    var translationIsLoading: Boolean?
    var detectedLanguage: String?

    fun hasPermission(permission: String): Boolean = permissions?.contains(permission) ?: false
    /**
     * Always the untranslated internalText, even when a translation is being shown.
     */
    val original: String?
        get() = internalText
    val hasChildren: Boolean?
    var id: String
    fun deletedMessage(context: Context): String?


    fun getSpannableWithMentions(
            mentionColor: Int,
            context: Context,
            mentionStyle: Int,
            onMention: ((String) -> Unit)? = null
    ): Spannable? {
        // Uses the same precedence as text, but it trims the raw string and does not call
        // formatText.
        val realText = translationText ?: internalText
        if (realText != null) {
            // The edited flag is passed only for edited items that are not highlighted; a null
            // edited counts as not edited.
            val smilied = TextUrlUtils.createSpannable(
                    realText.trim(),
                    mentionColor,
                    context,
                    edited == true && !isHighlight,
                    mentionStyle,
                    onMention
            )
            return smilied
        } else {
            return null
        }
    }

    var isUser: Boolean
    var initials: String?
    var userId: String?
    var aliasId: String?
    var appIdentityId: String?

    var highlightedAt: DateTime?
    var conversationId: String?
    var messageHash: String?
    var parentMessageId: String?
    var createdAt: DateTime?
    var updatedAt: DateTime?
    var deletedBy: String?

    var permissions: List<String>?
    var photoId: String?
    var reportId: String?
    var isError: Boolean
    var isConfirmed: Boolean
    val isRelevantComment: Boolean?
    var isDeletedByCurrentUser: Boolean?

    val isHighlight: Boolean
        get() = this.highlightedAt != null

    /**
     * True only for Message items whose additionalData is null, the literal "null" or "{}"; any
     * other payload makes it false.
     */
    val isSimpleMessage: Boolean
        get() = this.isMessage && (additionalData == "null" || additionalData == null || additionalData == "{}")

    /**
     * Own-message permission counts only when isUser is true, while the any-message permission
     * applies to everyone; a null permissions list grants nothing.
     */
    fun canDelete(): Boolean =
            (isUser && hasPermission("DELETE_OWN_MESSAGE")) || hasPermission("DELETE_ANY_MESSAGE")

    fun canEdit(): Boolean =
            (isUser && hasPermission("EDIT_OWN_MESSAGE")) || hasPermission("EDIT_ANY_MESSAGE")

    /** Whether this message type should have thumbs up button etc
     */
    fun hasSocialButtons(): Boolean = !this.isDeleted

    /**
     * Whitespace-only text, or a blank translation that overrides real internalText, also counts
     * as deleted.
     */
    val isDeleted: Boolean
        get() = this.text.isNullOrBlank()

    /**
     * An empty parentMessageId is treated the same as no parent.
     */
    val isReply: Boolean
        get() = !this.parentMessageId.isNullOrEmpty()

    /**
     * A null isRelevantComment counts as not relevant.
     */
    val isRelevantToUser: Boolean
        get() = !this.isUser && this.isRelevantComment == true

    val isMessage: Boolean
        get() = this.messageType == MessageType.Message

    val isAlias: Boolean
        get() = this.aliasId != null

    val isRich: Boolean
        get() = this.messageType == MessageType.Rich

    val isPic: Boolean
        get() = this.messageType == MessageType.Pic

    val isAttachment: Boolean
        get() = this.messageType == MessageType.Attachment

    val isSystem: Boolean
        get() = this.messageType == MessageType.System
}
