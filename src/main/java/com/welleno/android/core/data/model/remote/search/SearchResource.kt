/*
 * Models a search response: code, message and requestId beside the data payload and pageToken.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

data class SearchResource (
    val code: String? = null,
    val message: String? = null,
    @SerializedName("requestId")
    val requestId: String? = null,
    @SerializedName("data")
    var data: SearchResourceItem,
    @SerializedName("pageToken")
    var pageToken: String) {

    /**
     * Fills the two non-null properties with an empty item and empty token.
     */
    constructor() : this(data = SearchResourceItem(), pageToken = "")
}
