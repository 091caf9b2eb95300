/*
 * Display item built from a GroupConversation by from, which copies its six fields one to one.
 */
package com.welleno.android.core.data.model.ui.groups

import app.group.GroupConversation
import com.welleno.android.core.data.model.ui.base.DiffItem

/**
 * Mapped model for conversation item for display
 */
data class GroupConversationItem(
    var groupId: String,
    var id: String,
    var subject: String? = null,
    var profilePhotoId: String? = null,
    var state: String? = null,
    var unread: Boolean? = false
) : DiffItem {

    /**
     * Covers all fields, so changing any var after it is read yields a different diffHash.
     */
    override fun diffHash() = hashCode()

    /**
     * Depends on id alone, so groupId plays no part in diffId.
     */
    override fun diffId(): Long = id.hashCode().toLong()

    companion object {
        fun from(conversation: GroupConversation) = GroupConversationItem(
            groupId = conversation.groupId,
            id = conversation.id,
            subject = conversation.subject,
            profilePhotoId = conversation.profilePhotoId,
            state = conversation.state,
            unread = conversation.unread
        )
    }
}
