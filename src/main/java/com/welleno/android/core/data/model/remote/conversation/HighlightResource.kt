/*
 * Gson model that holds a message's optional highlighted_at timestamp as a raw string.
 */
package com.welleno.android.core.data.model.remote.conversation

import com.google.gson.annotations.SerializedName

data class HighlightResource(
    @SerializedName("highlighted_at") val highlightedAt: String? = null
)
