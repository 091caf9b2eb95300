package com.welleno.android.core.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * Paging details of an ApiResource: a page number or a page token, and whether more follow.
 */
data class MetaResource(
    @SerializedName("has_more")
    val hasMore: Boolean = false,

    @SerializedName("page")
    val page: Int = 0,

    @SerializedName("page_token")
    val pageToken: String? = null
)
