/*
 * Gson model listing feed recipients as three string lists (users, groups and organisations), each
 * empty by default.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class FeedRecipientsResource(
    @SerializedName("users") val users: List<String> = emptyList(),
    @SerializedName("groups") val groups: List<String> = emptyList(),
    @SerializedName("organisations") val organisations: List<String> = emptyList()
)
