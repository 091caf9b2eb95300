/*
 * Describes a mention event as an optional query plus an explicit flag. One variant adds a
 * conversation id and another adds recipient items; the empty variant keeps the defaults of null
 * and false.
 */
package app.composer

import com.welleno.android.core.data.model.ui.base.PickerItem

sealed class MentionUiEvent(
    open val query: CharSequence? = null,
    open val explicit: Boolean = false
) {
    object EmptyMentionUiEvent : MentionUiEvent()

    data class ConversationMentionUiEvent(
        override val query: CharSequence?,
        override val explicit: Boolean,
        val conversationId: String
    ) : MentionUiEvent(query, explicit)

    data class GroupMentionUiEvent(
        override val query: CharSequence?,
        override val explicit: Boolean,
        val recipientItems: List<PickerItem>
    ) : MentionUiEvent(query, explicit)
}
