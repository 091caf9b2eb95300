package com.welleno.android.core.data.model.ui.translation

/**
 * What a translate button shows: the offer to translate, progress, a failure, the finished
 * translation, or the way to the language settings.
 */
enum class TranslationState {
    Translate,
    Loading,
    Error,
    Done,
    LanguageSettings
}
