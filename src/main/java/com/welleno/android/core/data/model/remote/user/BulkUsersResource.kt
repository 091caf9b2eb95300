/*
 * Carries a list of user ids under the "user_ids" JSON key, null by default.
 */
package com.welleno.android.core.data.model.remote.user

import com.google.gson.annotations.SerializedName

data class BulkUsersResource(
    @SerializedName("user_ids") var userIds: List<String>? = null
)
