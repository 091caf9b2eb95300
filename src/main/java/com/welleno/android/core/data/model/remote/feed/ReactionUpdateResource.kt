/*
 * Gson body whose reaction field wraps a Maybe in a nullable reference.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName
import option.Maybe

data class ReactionUpdateResource(
    @SerializedName("reaction")
    val reactionType: Maybe<String>?
)
