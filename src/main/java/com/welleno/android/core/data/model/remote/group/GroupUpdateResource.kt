/*
 * Carries editable group fields, each defaulting to null; @JvmOverloads gives Java callers
 * constructors taking the first zero to three, in order.
 */
package com.welleno.android.core.data.model.remote.group

import com.google.gson.annotations.SerializedName

data class GroupUpdateResource @JvmOverloads constructor(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("feed_posting_restriction")
    val feedPostingRestriction: String? = null
)
