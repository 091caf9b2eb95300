/*
 * Gson model of the recipients of a conversation, split into user, group and app identity lists
 * whose entries carry only an optional id.
 */
package com.welleno.android.core.data.model.remote.conversation

import com.google.gson.annotations.SerializedName

data class ConversationRecipientResource(
    @SerializedName("users")
    val users: List<UserIdentifier>? = emptyList(),
    @SerializedName("groups")
    val groups: List<UserIdentifier>? = emptyList(),
    @SerializedName("app_identities")
    val appIdentities: List<UserIdentifier>? = emptyList()
) {
    /**
     * A shared entry type for all three lists, so any entry may have a null id.
     */
    data class UserIdentifier(
        @SerializedName("id")
        var id: String? = null
    )
}
