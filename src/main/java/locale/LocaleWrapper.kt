package locale

import java.util.Locale

/**
 * A wrapper for [Locale] objects that compares instances by their language tag.
 */
class LocaleWrapper(
    /**
     * The wrapped [Locale].
     */
    val locale: Locale
) {
    /**
     * Instantiate a wrapped [Locale] object from the language tag [languageCode]
     */
    constructor(languageCode: String) : this(
        LocaleFactory.localeProvider.parseLanguageTag(languageCode)
    )

    /**
     * The language tag of [locale].
     */
    val languageTag: String
        get() = languageTagOf(locale)

    /**
     * Equality and hashCode both use languageTag only, so wrappers of distinct Locale objects with
     * the same tag are equal; keep the two in step.
     */
    override fun equals(other: Any?) =
        when {
            other == null -> false // Guard against null comparison
            other !is LocaleWrapper -> false // Check object instance type
            this === other -> true // Check identity when comparing against itself
            else -> languageTag == other.languageTag
        }

    override fun hashCode() = languageTag.hashCode()

    override fun toString(): String = languageTag

    /**
     * Read from the provider on every access, so it follows changes to the current locale list.
     */
    companion object {
        /**
         * The first locale of the current locale list
         */
        val defaultLocale
            get() = LocaleFactory.localeProvider.localeList[0]
    }
}
