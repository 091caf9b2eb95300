/*
 * Builds a group mention search from the recipients picked in a group event. Recipients whose id
 * starts with "g-" are joined into one comma-separated id string. Recipients whose id starts with
 * "u-" and whose description contains the query become RecipientItem entries. Both go, with the
 * query and explicit flag, to dataManager.searchGroupMentions, whose Observable is returned
 * unchanged.
 */
package app.mentions

import app.composer.MentionUiEvent
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.user.model.Mention
import com.welleno.android.core.data.model.remote.user.model.RecipientItem
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.ui.conversation.reply.mention.MentionPresenterBase
import io.reactivex.Observable

class RecipientMentionProvider(private val dataManager: DataManager) : MentionPresenterBase() {

    override fun fetchMentions(event: MentionUiEvent): Observable<List<Mention>> {
        // The cast throws ClassCastException for any event that is not a GroupMentionUiEvent.
        val groupEvent = event as MentionUiEvent.GroupMentionUiEvent
        // For example, ids "g-1", "u-7" and "g-2" give "g-1,g-2"; with no "g-" items the string is
        // empty.
        val groupIds = groupEvent.recipientItems
            .filter { hasGroupId(it) }
            .joinToString(separator = ",", transform = ::idOf)
        val users = groupEvent.recipientItems
            .filter { matchesUserDescription(event, it) }
            .mapTo(mutableListOf()) { toRecipientItem(it) }

        return dataManager.searchGroupMentions(groupIds, users, groupEvent.query, groupEvent.explicit)
    }

    private fun hasGroupId(item: PickerItem) = item.id.startsWith("g-")
    private fun idOf(item: PickerItem) = item.id
    /**
     * A null query is replaced by "", which every non-null description contains, so every "u-"
     * recipient with a description matches; a null description never matches.
     */
    private fun matchesUserDescription(event: MentionUiEvent, item: PickerItem) =
        item.id.startsWith("u-") && item.description?.contains((event as MentionUiEvent.GroupMentionUiEvent).query ?: "") == true

    private fun toRecipientItem(item: PickerItem) =
        RecipientItem(item.id, item.title, item.profilePhotoId, item.initials)
}
