/*
 * Holds one message search hit as Gson reads it from JSON, each field bound to its SerializedName
 * key. Since it extends Matches, a hit can go wherever that type is expected, and the nested
 * MessageConversation describes the chat the message belongs to.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.ui.search.Matches

/**
 * Every field is a nullable var defaulting to null, so missing keys leave null; additionalData
 * stays unparsed JSON, and user and appIdentity share one type.
 */
data class MessageSearchResource (

    @SerializedName("id")
    var id: String? = null,
    @SerializedName("conversation")
    var conversation: MessageConversation? = null,
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("additional_data")
    var additionalData: JsonElement? = null,
    @SerializedName("message_type")
    var messageType: String? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("user")
    var user: UserSearchResource? = null,
    @SerializedName("app_identity")
    var appIdentity: UserSearchResource? = null,
    @SerializedName("direct_chat")
    var directChat: String? = null
    ): Matches() {

    /**
     * isGroup alone defaults to false rather than null when its key is missing.
     */
    data class MessageConversation(

        @SerializedName("type")
        var type: String? = null,
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("subject")
        var subject: String? = null,
        @SerializedName("is_group")
        var isGroup: Boolean? = false,
        @SerializedName("profile_photo_id")
        var profilePhotoId: String? = null
    )
}
