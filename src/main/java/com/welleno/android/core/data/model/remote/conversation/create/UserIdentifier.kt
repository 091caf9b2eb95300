/*
 * Wraps one user id so Gson writes it as an object keyed "id".
 */
package com.welleno.android.core.data.model.remote.conversation.create

import com.google.gson.annotations.SerializedName

data class UserIdentifier(
        @SerializedName("id")
        var id: String? = null
)
