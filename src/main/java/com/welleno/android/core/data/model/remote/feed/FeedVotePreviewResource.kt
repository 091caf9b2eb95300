/*
 * Vote preview payload. title and options use their property names as JSON keys, and aliasId maps
 * to "alias_id".
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class FeedVotePreviewResource(
    val title : String?,
    val options : List<String>?,
    @SerializedName ("alias_id") var aliasId: String?
)
