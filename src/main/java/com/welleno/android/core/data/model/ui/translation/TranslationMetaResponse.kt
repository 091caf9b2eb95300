/*
 * Holds translation state for one message or feed event in one shape, built by copying each field
 * from either of two metadata entities.
 */
package com.welleno.android.core.data.model.ui.translation

import translation.FeedTranslationMetaEntity
import translation.MessageTranslationMetaEntity

/**
 * language, direction and text stay null unless given, while hasError and isLoading must always be
 * passed.
 */
data class TranslationMetaResponse(
    val id: String,
    val hash: String,
    val language: String? = null,
    val direction: String? = null,
    val text: String? = null,
    val hasError: Boolean,
    val isLoading: Boolean
) {
    companion object {
        fun from(message: MessageTranslationMetaEntity): TranslationMetaResponse {
            return TranslationMetaResponse(
                id = message.id,
                hash = message.hash,
                language = message.language,
                direction = message.direction,
                text = message.text,
                hasError = message.hasError,
                isLoading = message.isLoading
            )
        }

        /**
         * Copies the same seven fields as the message overload, so the result does not record
         * which kind of source it came from.
         */
        fun from(event: FeedTranslationMetaEntity): TranslationMetaResponse {
            return TranslationMetaResponse(
                id = event.id,
                hash = event.hash,
                language = event.language,
                direction = event.direction,
                text = event.text,
                hasError = event.hasError,
                isLoading = event.isLoading
            )
        }
    }
}
