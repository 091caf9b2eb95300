/*
 * Gson model carrying one required boolean under the "like" key.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class LikeUpdateResource(
    @SerializedName("like")
    val like: Boolean
)
