/*
 * Group entry that pairs a group id with an optional list of follower strings.
 */
package com.welleno.android.core.data.model.remote.conversation.create

import com.google.gson.annotations.SerializedName

data class GroupIdentifier(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("followers")
        var followers: List<String>? = null
)
