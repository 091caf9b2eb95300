package translate

/**
 * The screen a translation was asked from; TranslatePresenter reports each outcome to it.
 */
interface TranslateHost {

    fun onTranslationSuccess()

    fun onTranslationError(error: Throwable)
}

/** The view type TranslatePresenter attaches: the translating screen. */
typealias FolderPresenter = TranslateHost
