/*
 * Gson model pairing a user with a nullable "existing_recipient" flag.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

data class FeedRecipientSearchUser(
    @SerializedName("user")
    var user: LightweightUserResource? = null,
    @SerializedName("existing_recipient")
    var existingRecipient: Boolean? = null
)
