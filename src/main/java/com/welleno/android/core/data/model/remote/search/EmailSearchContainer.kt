/*
 * Wraps a list of email search results and a hasMore flag. The results list defaults to empty, and
 * hasMore defaults to null.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

data class EmailSearchContainer(
    @SerializedName("results")
    val emails: List<EmailDataResource>? = emptyList(),
    @SerializedName("hasMore")
    val hasMore: Boolean? = null
)
