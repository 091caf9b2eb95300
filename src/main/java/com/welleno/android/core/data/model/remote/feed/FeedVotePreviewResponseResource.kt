/*
 * Vote preview response that carries only a nullable body string.
 */
package com.welleno.android.core.data.model.remote.feed

data class FeedVotePreviewResponseResource(
    val body : String?
)
