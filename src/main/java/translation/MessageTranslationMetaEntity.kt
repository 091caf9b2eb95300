/*
 * Holds the translation state of one message, keyed by its message id together with a hash. An
 * entry is either a finished translation copied from a response or a placeholder that only marks
 * loading or an error.
 */
package translation

import com.welleno.android.core.data.model.remote.translate.TranslateResponse

data class MessageTranslationMetaEntity(
    val id: String,
    val hash: String,
    val language: String? = null,
    val direction: String? = null,
    val text: String? = null,
    val hasError: Boolean,
    val isLoading: Boolean
) {
    companion object {
        /**
         * The id comes from messageId; hash, language, direction and text are copied from the
         * response, and a finished translation has both flags false.
         */
        fun fromTranslateResponse(
            translateResponse: TranslateResponse,
            messageId: String
        ): MessageTranslationMetaEntity =
            MessageTranslationMetaEntity(
                id = messageId,
                hash = translateResponse.hash,
                language = translateResponse.lang,
                direction = translateResponse.dir,
                text = translateResponse.text,
                hasError = false,
                isLoading = false
            )

        /**
         * Builds an entry with no language, direction or text; for example, create(id, hash,
         * hasError = true) records a failed attempt for that hash.
         */
        fun create(
            messageId: String,
            hash: String,
            isLoading: Boolean = false,
            hasError: Boolean = false
        ): MessageTranslationMetaEntity =
            MessageTranslationMetaEntity(
                id = messageId,
                hash = hash,
                isLoading = isLoading,
                hasError = hasError
            )
    }
}
