/*
 * Holds a translation request; Gson uses the Kotlin field names except for isMarkdown, which it
 * writes as is_markdown.
 */
package com.welleno.android.core.data.model.remote.translate

import com.google.gson.annotations.SerializedName

data class TranslateRequest(
    val from: String,
    val to: String,
    val text: String,
    val hash: String,
    @SerializedName("is_markdown") val isMarkdown: Boolean
)
