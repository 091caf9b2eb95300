/*
 * One recipient search hit that holds a user, a group or both, and each defaults to null.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

data class FeedRecipientSearchItem(

    @SerializedName("user")
    var user: FeedRecipientSearchUser? = null,

    @SerializedName("group")
    var group: FeedRecipientSearchGroup? = null
)
