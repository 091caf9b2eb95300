package com.welleno.android.core.notification

import android.graphics.Bitmap

/**
 * What is shown for one conversation: its title, avatar and the messages collected so far, keyed
 * by message id. Updated in place when the next message for the conversation arrives.
 */
class MessageNotification(
    var conversationTitle: String?,
    var conversationInitials: String?,
    var conversationPhotoId: String?,
    var conversationBitmap: Bitmap?,
    var isDirectChat: Boolean?,
    var isChannel: Boolean,
    var isPrivateChat: Boolean,
    var messages: MutableMap<String, MessageStyleNotification>?
)
