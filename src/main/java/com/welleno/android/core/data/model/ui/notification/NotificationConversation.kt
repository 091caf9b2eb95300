package com.welleno.android.core.data.model.ui.notification

import app.conversation.ConversationBase
import app.conversation.Recipient

/**
 * @property id conversation id.
 * @property description conversation description.
 * @property subject conversation subject.
 * @property photoUrl conversation avatar.
 * @property initials conversation initials.
 */
data class NotificationConversation(
    val id: String,
    val description: String? = null,
    val subject: String? = null,
    val photoUrl: String? = null,
    val initials: String? = null,

    override var type: String? = null,
    override var restricted: Boolean? = null,
    override var conversationPermissions: List<String>? = null,
    override var state: String? = null,
    override var recipient: Recipient? = null
) : ConversationBase {

    /**
     * Derived on every read from hasGroup(), inherited from ConversationBase. It has no backing
     * field, so it follows whatever that check reads from the overridden vars.
     */
    override val isChannel: Boolean
        get() = hasGroup()
}
