package com.welleno.android.core.notification

import com.welleno.android.core.data.model.ui.MessageId
import com.welleno.android.core.data.model.ui.notification.NotificationUser

/**
 * Wraps a push payload held as string keys and values. Getters return null for a missing key,
 * except the id getters, which return "" instead.
 */
class MessagingNotification(
        private val notification: Map<String, String>
) {
    /**
     * These flags are computed once, at construction. If the passed map changes later, these stay
     * the same, while the other is* checks read the map on every call.
     */
    private val feedMissed = isFeed() && isMissedContent()
    private val conversationMissed = isConversation() && isMissedContent()
    private val folderMissed = isFolder() && isMissedContent()
    private val surveyAdded = isSurvey() && isAdd()
    private val reportAdded = isReport() && isAdd()
    /**
     * isMessage already requires method "add" and resource "message". So this needs both of those
     * plus is_short == "true".
     */
    private val shortMessage = isMessage() && isShortFlag()
    private val likedShort = isLike() && isShortResource()

    private fun isDeleted(): Boolean {
        // The literal is the receiver, so a missing method gives false rather than throwing.
        return "deleted".equals(getMethod())
    }

    private fun isDelivery(): Boolean {
        return "delivery".equals(getMethod())
    }

    private fun isFeed(): Boolean {
        return "feed".equals(getResource())
    }

    private fun isFolder(): Boolean {
        return "folder".equals(getResource())
    }

    private fun isLike(): Boolean {
        return "like".equals(getMethod())
    }

    private fun isMessage(): Boolean {
        return isAdd() && "message".equals(getResource())
    }

    private fun isRemind(): Boolean {
        return "remind".equals(getMethod())
    }

    private fun isReport(): Boolean {
        return "report".equals(getResource())
    }

    private fun isShortResource(): Boolean {
        return "short".equals(getResource())
    }

    private fun isSurvey(): Boolean {
        return "survey".equals(getResource())
    }

    private fun isVoteCast(): Boolean {
        return "vote-cast".equals(getMethod())
    }

    private fun isAcknowledgement(): Boolean {
        return "acknowledgement".equals(getMethod())
    }

    private fun isAdd(): Boolean {
        return "add".equals(getMethod())
    }

    private fun isChanged(): Boolean {
        return "changed".equals(getMethod())
    }

    private fun isConversation(): Boolean {
        return "conversation".equals(getResource())
    }

    fun isMissedContent(): Boolean {
        return "missed_content".equals(getMethod())
    }

    fun startsWithInitiator(prefixString: String?): Boolean {
        val initiatorId = getInitiatorId()
        // A missing initiator id or a null prefix gives false. Example: initiator "u1" and prefix
        // "u1-42" give true.
        return initiatorId != null && prefixString != null && prefixString.startsWith(initiatorId)
    }

    fun getConversationId(): String {
        // A missing key gives "", so callers test with isBlank rather than null.
        return notification["conversation_id"] ?: ""
    }

    fun getConversationSubject(): String? {
        return notification["conversation_subject"]
    }

    fun getConversationType(): String? {
        return notification["conversation_type"]
    }

    fun getConversationProfilePhotoId(): String? {
        return notification["conversation_profile_photo_id"]
    }

    fun getDescription(): String? {
        return notification["description"]
    }

    fun getEventId(): String {
        return notification["event_id"] ?: ""
    }

    fun getInitiatorDisplayName(): String? {
        return notification["initiator_display_name"]
    }

    fun getInitiatorId(): String? {
        return notification["initiator_id"]
    }

    fun getInitiatorProfilePhotoId(): String? {
        return notification["initiator_profile_photo_id"]
    }

    fun getLatestStoryEventId(): String {
        return notification["latest_story_event_id"] ?: ""
    }

    fun getMessage(): String? {
        return notification["message"]
    }

    fun getMessageId(): String? {
        return notification["message_id"]
    }

    fun getMethod(): String? {
        return notification["method"]
    }

    fun getReportId(): String {
        return notification["report_id"] ?: ""
    }

    fun getResource(): String? {
        return notification["resource"]
    }

    fun getStoryId(): String {
        return notification["story_id"] ?: ""
    }

    fun getSurveyId(): String {
        return notification["survey_id"] ?: ""
    }

    fun getTitle(): String? {
        return notification["title"]
    }

    fun isChangedEvent(): Boolean {
        return isChanged()
    }

    fun isConversationMessage(): Boolean {
        // This needs method "add", resource "message", a non-blank conversation id, a non-blank
        // latest story event id, and is_short not set to "true".
        return isMessage() && !getConversationId().isBlank() && getLatestStoryEventId().isNotBlank() && !isShortFlag()
    }

    fun isDeliveryFeed(): Boolean {
        return isDelivery() && isFeed()
    }

    fun isLikeFeed(): Boolean {
        return isLike() && isFeed()
    }

    fun isDeliveryShort(): Boolean {
        return isDelivery() && isShortResource()
    }

    fun isRemindFeed(): Boolean {
        return isRemind() && isFeed()
    }

    fun isAddFeed(): Boolean {
        return isAdd() && isFeed()
    }

    fun isDeletedFeed(): Boolean {
        return isDeleted() && isFeed()
    }

    fun isVoteCastFeed(): Boolean {
        return isVoteCast() && isFeed()
    }

    fun isFeedAcknowledgement(): Boolean {
        return isAcknowledgement() && isFeed()
    }

    fun isChannel(): Boolean {
        // Only the exact string "true" counts. "True" or "1" gives false.
        return notification["is_channel"] == "true"
    }

    fun isConversationWithoutStory(): Boolean {
        // This differs from isConversationMessage by requiring a blank latest story event id.
        // Unlike that check, it ignores the is_short flag.
        return isMessage() && !getConversationId().isBlank() && getLatestStoryEventId().isBlank()
    }

    fun isShortFlag(): Boolean {
        return notification["is_short"] == "true"
    }

    /**
     * The return type is nullable, but the comparison always yields true or false. A missing type
     * gives false.
     */
    fun isOpenConversation(): Boolean? {
        return getConversationType() == "open"
    }

    fun isDirectConversation(): Boolean? {
        return getConversationType() == "direct"
    }

    fun isMarkReadConversation(): Boolean {
        // Unlike most checks here, method and resource are compared ignoring case.
        return "mark-read".equals(getMethod(), true) && "conversation".equals(getResource(), true)
    }

    fun isConversationMissed() = conversationMissed

    fun isFeedMissed() = feedMissed

    fun isFolderMissed() = folderMissed

    fun isMyDayChanged(): Boolean {
        // Method must be exactly "changed", but the resource is matched ignoring case.
        return isChanged() && "myday".equals(getResource(), true)
    }

    fun isReportAdded() = reportAdded

    fun isShortMessage() = shortMessage

    fun isLikedShort() = likedShort

    fun isSurveyAdded() = surveyAdded

    override fun toString(): String {
        return "MessagingNotification{" +
                "notification=" + notification +
                '}'
    }

    companion object Factory {
        /**
         * Builds a notification for a message sent locally, shown as from "You". No "method" key
         * is ever set, so every method-based check is false on the result, including isMessage and
         * isConversationMessage.
         */
        fun create(
                message: MessageId,
                conversationId: String,
                messageText: String,
                user: NotificationUser?,
                conversationProfilePhotoId: String?,
                conversationSubject: String?,
                isChannel: Boolean?,
                conversationTypeOverride: String?,
                isDirect: Boolean
        ): MessagingNotification {
            val notificationMap = hashMapOf(
                    "message_id" to message.id,
                    "initiator_display_name" to "You")

            user?.let {
                // If the id is null, initiator_id stays absent, so startsWithInitiator returns
                // false.
                it.id?.let { id -> notificationMap["initiator_id"] = id }
                it.profilePhotoId?.let { photoId -> notificationMap["initiator_profile_photo_id"] = photoId }
            }

            notificationMap["notification_title"] = "Acme"
            notificationMap["conversation_id"] = conversationId
            notificationMap["resource"] = "message"
            notificationMap["title"] = "You"
            notificationMap["message"] = messageText

            // This is set to "direct" or "". The override below runs later, so a non-null override
            // always wins over isDirect.
            notificationMap["conversation_type"] = if (isDirect) "direct" else ""

            conversationProfilePhotoId?.let {
                notificationMap["conversation_profile_photo_id"] = it
            }

            conversationSubject?.let {
                notificationMap["conversation_subject"] = it
            }

            isChannel?.let {
                // This writes "true" or "false", matching the exact-string test in isChannel. A
                // null argument leaves the key absent, which also reads as false.
                notificationMap["is_channel"] = it.toString()
            }

            conversationTypeOverride?.let {
                notificationMap["conversation_type"] = it
            }

            return MessagingNotification(notificationMap)
        }
    }
}
