/*
 * Holds the translation state of one feed event, keyed by its event id together with a hash. An
 * entry is either a finished translation built from a response or a placeholder that only marks
 * loading or an error.
 */
package translation

import com.welleno.android.core.data.model.remote.translate.TranslateResponse

data class FeedTranslationMetaEntity(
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
         * The id comes from the eventId argument and not from the response; language, direction,
         * text and hash are copied from the response, and both flags are false.
         */
        fun fromTranslateResponse(
            translateResponse: TranslateResponse,
            eventId: String
        ): FeedTranslationMetaEntity =
            FeedTranslationMetaEntity(
                id = eventId,
                hash = translateResponse.hash,
                language = translateResponse.lang,
                direction = translateResponse.dir,
                text = translateResponse.text,
                hasError = false,
                isLoading = false
            )

        /**
         * Builds an entry with no language, direction or text; for example, create(id, hash,
         * isLoading = true) marks a request that is still running.
         */
        fun create(
            eventId: String,
            hash: String,
            isLoading: Boolean = false,
            hasError: Boolean = false
        ): FeedTranslationMetaEntity =
            FeedTranslationMetaEntity(
                id = eventId,
                hash = hash,
                isLoading = isLoading,
                hasError = hasError
            )
    }
}
