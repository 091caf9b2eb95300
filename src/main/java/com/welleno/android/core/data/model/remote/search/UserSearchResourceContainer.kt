/*
 * Wraps a list of users from one search section with a hasMore flag; absent JSON keys leave the
 * defaults, an empty list and false.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.user.UserDataResource

data class UserSearchResourceContainer(
    @SerializedName("results")
    val users: List<UserDataResource>? = emptyList(),
    @SerializedName("hasMore")
    val hasMore: Boolean = false,
)
