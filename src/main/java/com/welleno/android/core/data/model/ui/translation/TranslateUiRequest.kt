/*
 * Describes text waiting for translation, tagged as coming from a message or a feed event, and
 * turns it into a remote TranslateRequest.
 */
package com.welleno.android.core.data.model.ui.translation

import com.welleno.android.core.data.model.remote.translate.TranslateRequest

sealed class TranslateUiRequest constructor(
    val text: String,
    val hash: String,
    val detectedLanguage: String,
    val isMarkdown: Boolean
) {
    class Message(
        val messageId: String,
        text: String,
        hash: String,
        detectedLanguage: String,
        isMarkdown: Boolean = false
    ) : TranslateUiRequest(text, hash, detectedLanguage, isMarkdown)

    class FeedEvent(
        val eventId: String,
        text: String,
        hash: String,
        detectedLanguage: String,
        isMarkdown: Boolean
    ) : TranslateUiRequest(text, hash, detectedLanguage, isMarkdown)

    /**
     * The detected language becomes the source and the argument becomes the target; messageId and
     * eventId are left out of the request.
     */
    fun toRequest(toLanguage: String): TranslateRequest {
        return TranslateRequest(
            from = detectedLanguage,
            to = toLanguage,
            text = text,
            isMarkdown = isMarkdown,
            hash = hash
        )
    }
}
