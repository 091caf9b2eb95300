/*
 * Lists the message kinds, each paired with the exact string used by the API. The from function
 * maps that string back to a constant and returns null for anything unknown. MessageTypeSerializer
 * relies on both directions.
 */
package com.welleno.android.core.data.model.ui.inbox

/**
 * Message Types
 * These Come From The Api As Strings
 *
 */
enum class MessageType(val type: String) {
    Message("message"),
    System("system"),
    Pic("pic"),
    Attachment("attachment"),
    Rich("rich"),
    Header("header"),
    Hidden("hidden"),
    Card("card"),
    NewMessages("new-messages"),
    Timestamp("timestamp"),
    LoadMore("load-more"),
    QuickReply("quick_reply");


    companion object {
        /**
         * Matching is exact and case-sensitive, so "Message", "quick-reply" or an empty string all
         * return null; QuickReply uses an underscore while the others use hyphens.
         */
        fun from(type: String): MessageType? {
            return when (type) {
                "message" -> Message
                "system" -> System
                "hidden" -> Hidden
                "pic" -> Pic
                "attachment" -> Attachment
                "rich" -> Rich
                "header" -> Header
                "card" -> Card
                "new-messages" -> NewMessages
                "timestamp" -> Timestamp
                "load-more" -> LoadMore
                "quick_reply" -> QuickReply
                else -> null
            }
        }
    }

}
