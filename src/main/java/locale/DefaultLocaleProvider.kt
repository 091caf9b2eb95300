package locale

import android.util.Log
import java.util.Locale

/**
 * A LocaleProvider implementation based on [Locale.getDefault].
 */
internal class DefaultLocaleProvider : LocaleProvider {
    /**
     * Get the one-item list [Locale.getDefault] wrapped in a [LocaleCollection].
     * @return: a [LocaleCollection] wrapping the default locale
     */
    override val localeList: LocaleCollection
        get() = LocaleCollection(listOf(LocaleWrapper(Locale.getDefault())))

    /**
     * Parse IETF BCP 47 language tags into [Locale] objects.
     *
     * For additional details, [Locale.forLanguageTag] is complied with.
     *
     * @param languageTag: language tag to be parsed as a [Locale]
     * @return: parsed [Locale] for the given language tag, or [Locale.ROOT] if no language code can be parsed
     */
    override fun parseLanguageTag(languageTag: String): Locale {
        val locale = Locale.forLanguageTag(languageTag)
        // Locale.forLanguageTag never throws on ill-formed input; it yields a locale whose tag
        // matches Locale.ROOT's, so this comparison is the only signal. The Undetermined locale is
        // still returned, not replaced.
        if (locale.toLanguageTag() == Locale.ROOT.toLanguageTag()) {
            Log.e(MemberDialogFragment.tag(), "The language tag " + languageTag + " is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtags delimiter and must be replaced with '-'.")
        }
        return locale
    }
}
