/*
 * Gson wrapper for the list found under the post_types JSON key.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class PostTypesResource(
    @SerializedName("post_types")
    val postTypes: List<PostTypeResource>
)
