/*
 * Reads a push-style payload held as a string map and answers what kind of event it describes.
 * Most predicates compare the "method" and "resource" entries with fixed strings and join one of
 * each, for example method "like" with resource "feed". Other getters expose single entries,
 * either as nullable values or with "" as the fallback. A few combined flags are evaluated once,
 * when the object is built. The Factory companion assembles such a map for a message whose
 * initiator is shown as "You", so the same reading code serves entries made on the device.
 */
package com.welleno.android.core.notification

import com.welleno.android.core.data.model.ui.MessageId
import com.welleno.android.core.data.model.ui.notification.NotificationUser

/**
 * Keeps a reference to the payload map; every getter looks up its key on each access.
 */
class MessagingNotification(
        private val notification: Map<String, String>
) {
    /**
     * These flags are computed once during construction, after the notification property is set,
     * whereas the other predicates read the map on every call; they reflect the map's contents at
     * that moment.
     */
    private val feedMissed = isFeed() && isMissedContent()
    private val conversationMissed = isConversation() && isMissedContent()
    private val folderMissed = isFolder() && isMissedContent()
    private val surveyAdded = isSurvey() && isAdd()
    private val reportAdded = isReport() && isAdd()
    private val shortMessage = isMessage() && isShortFlag()
    private val likedShort = isLike() && isShortResource()

    /**
     * Calling equals on the literal returns false when the entry is missing, so absent keys never
     * match; these helper comparisons are case-sensitive.
     */
    private fun isDeleted(): Boolean {
        return "deleted".equals(method)
    }

    private fun isDelivery(): Boolean {
        return "delivery".equals(method)
    }

    private fun isFeed(): Boolean {
        return "feed".equals(resource)
    }

    private fun isFolder(): Boolean {
        return "folder".equals(resource)
    }

    private fun isLike(): Boolean {
        return "like".equals(method)
    }

    /**
     * A message needs both method "add" and resource "message"; resource "message" alone is not
     * enough.
     */
    private fun isMessage(): Boolean {
        return isAdd() && "message".equals(resource)
    }

    private fun isRemind(): Boolean {
        return "remind".equals(method)
    }

    private fun isReport(): Boolean {
        return "report".equals(resource)
    }

    private fun isShortResource(): Boolean {
        return "short".equals(resource)
    }

    private fun isSurvey(): Boolean {
        return "survey".equals(resource)
    }

    private fun isVoteCast(): Boolean {
        return "vote-cast".equals(method)
    }

    private fun isAcknowledgement(): Boolean {
        return "acknowledgement".equals(method)
    }

    private fun isAdd(): Boolean {
        return "add".equals(method)
    }

    private fun isChanged(): Boolean {
        return "changed".equals(method)
    }

    private fun isConversation(): Boolean {
        return "conversation".equals(resource)
    }

    fun isMissedContent(): Boolean {
        return "missed_content".equals(method)
    }

    /**
     * True only when both values are present and the prefix string begins with the initiator id:
     * initiator "u7" with "u7:42" gives true, and a null prefix gives false.
     */
    fun startsWithInitiator(prefixString: String?): Boolean {
        val initiatorId = this.initiatorId
        return initiatorId != null && prefixString != null && prefixString.startsWith(initiatorId)
    }

    /**
     * Ids used for lookups fall back to "" rather than null, so callers test them with isBlank
     * instead of null checks.
     */
    val conversationId: String get() {
        return notification["conversation_id"] ?: ""
    }

    val conversationSubject: String? get() {
        return notification["conversation_subject"]
    }

    val conversationType: String? get() {
        return notification["conversation_type"]
    }

    val conversationProfilePhotoId: String? get() {
        return notification["conversation_profile_photo_id"]
    }

    val description: String? get() {
        return notification["description"]
    }

    /** The notification's own id; "" when the payload has none. */
    val id: String get() {
        return notification["id"] ?: ""
    }

    val eventId: String get() {
        return notification["event_id"] ?: ""
    }

    val initiatorDisplayName: String? get() {
        return notification["initiator_display_name"]
    }

    val initiatorId: String? get() {
        return notification["initiator_id"]
    }

    val initiatorProfilePhotoId: String? get() {
        return notification["initiator_profile_photo_id"]
    }

    val latestStoryEventId: String get() {
        return notification["latest_story_event_id"] ?: ""
    }

    val message: String? get() {
        return notification["message"]
    }

    val messageId: String? get() {
        return notification["message_id"]
    }

    val method: String? get() {
        return notification["method"]
    }

    val reportId: String get() {
        return notification["report_id"] ?: ""
    }

    val resource: String? get() {
        return notification["resource"]
    }

    val storyId: String get() {
        return notification["story_id"] ?: ""
    }

    val surveyId: String get() {
        return notification["survey_id"] ?: ""
    }

    val title: String? get() {
        return notification["title"]
    }

    fun isChangedEvent(): Boolean {
        return isChanged()
    }

    /**
     * Splits message notifications by story: with conversation_id "c1" and latest_story_event_id
     * "e9" this is true unless is_short is "true"; with an empty story id,
     * isConversationWithoutStory is true instead.
     */
    fun isConversationMessage(): Boolean {
        return isMessage() && !conversationId.isBlank() && latestStoryEventId.isNotBlank() && !isShortFlag()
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

    /**
     * Only the exact text "true" counts; "TRUE", "1" or a missing key read as false, which matches
     * how the factory stores Boolean.toString().
     */
    val isChannel: Boolean get() {
        return notification["is_channel"] == "true"
    }

    fun isConversationWithoutStory(): Boolean {
        return isMessage() && !conversationId.isBlank() && latestStoryEventId.isBlank()
    }

    fun isShortFlag(): Boolean {
        return notification["is_short"] == "true"
    }

    /**
     * Declared nullable, but the == comparison always yields a Boolean, so a missing
     * conversation_type gives false.
     */
    fun isOpenConversation(): Boolean? {
        return conversationType == "open"
    }

    val isDirectConversation: Boolean? get() {
        return conversationType == "direct"
    }

    /** Private group conversations carry the type "private". */
    val isPrivateConversation: Boolean? get() {
        return conversationType == "private"
    }

    /**
     * Unlike the helpers above, this check and isMyDayChanged ignore case, so "Mark-Read" also
     * matches.
     */
    fun isMarkReadConversation(): Boolean {
        return "mark-read".equals(method, true) && "conversation".equals(resource, true)
    }

    /**
     * These return the flags cached at construction.
     */
    fun isConversationMissed() = conversationMissed

    fun isFeedMissed() = feedMissed

    fun isFolderMissed() = folderMissed

    fun isMyDayChanged(): Boolean {
        return isChanged() && "myday".equals(resource, true)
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
         * Builds a message notification from local data; the resulting map has resource "message"
         * but no "method" entry, so method-based checks such as isMessage and
         * isConversationMessage return false for it.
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
            // initiator_display_name and title are always "You"; each nullable input adds its key
            // only when present, so the matching getter returns null otherwise.
            val notificationMap = hashMapOf(
                    "message_id" to message.id,
                    "initiator_display_name" to "You")

            user?.let {
                it.id?.let { id -> notificationMap["initiator_id"] = id }
                it.profilePhotoId?.let { photoId -> notificationMap["initiator_profile_photo_id"] = photoId }
            }

            notificationMap["notification_title"] = "Acme"
            notificationMap["conversation_id"] = conversationId
            notificationMap["resource"] = "message"
            notificationMap["title"] = "You"
            notificationMap["message"] = messageText

            // Written first so the override below can replace it: isDirect true with override
            // "open" ends as "open", and isDirect false with no override leaves "".
            notificationMap["conversation_type"] = if (isDirect) "direct" else ""

            conversationProfilePhotoId?.let {
                notificationMap["conversation_profile_photo_id"] = it
            }

            conversationSubject?.let {
                notificationMap["conversation_subject"] = it
            }

            isChannel?.let {
                // Stored as "true" or "false" so the isChannel getter can read it back.
                notificationMap["is_channel"] = it.toString()
            }

            conversationTypeOverride?.let {
                notificationMap["conversation_type"] = it
            }

            return MessagingNotification(notificationMap)
        }
    }
}
