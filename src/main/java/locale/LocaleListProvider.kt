package locale

import android.os.LocaleList
import android.util.Log
import java.util.Locale
import sync.newLock

/**
 * A LocaleProvider implementation for versions of Android that support using [LocaleList].
 *
 * Using [LocaleList] is supported starting from Android N (API version 24).
 */
internal class LocaleListProvider : LocaleProvider {
    /**
     * Read and written only under lock, and always updated together, so cachedLocales is always
     * the conversion of cachedLocaleList.
     */
    private var cachedLocaleList: LocaleList? = null
    private var cachedLocales: LocaleCollection? = null
    private val lock = newLock()

    /**
     * Get a collection of [LocaleWrapper]s built from [LocaleList.getDefault].
     *
     * @return a [LocaleCollection] containing locales derived from the user's preferences and system settings
     */
    override val localeList: LocaleCollection
        get() {
            // The current system list is compared by identity with the cached one below.
            val systemLocales = LocaleList.getDefault()

            // Reuse the converted collection while the system list is unchanged.
            synchronized(lock) {
                var locales = cachedLocales
                // Compared by identity, not content: a new LocaleList instance forces a rebuild
                // even if it holds the same locales. systemLocales is read outside the lock, so
                // the collection returned matches that snapshot.
                if (locales == null || systemLocales !== cachedLocaleList) {
                    // Presized to the exact count, keeping the system order.
                    val localesList = ArrayList<LocaleWrapper>(systemLocales.size())
                    for (i in 0 until systemLocales.size()) {
                        localesList.add(LocaleWrapper(systemLocales[i]))
                    }

                    locales = LocaleCollection(localesList)
                    // Both fields are assigned in the same locked block so another thread never
                    // sees a list paired with another list's conversion.
                    cachedLocaleList = systemLocales
                    cachedLocales = locales
                }

                return locales
            }
        }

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
        // Same check as the default provider: an ill-formed tag logs an error but still returns
        // the Undetermined locale.
        if (locale.toLanguageTag() == Locale.ROOT.toLanguageTag()) {
            Log.e(MemberDialogFragment.tag(), "The language tag " + languageTag + " is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'.")
        }
        return locale
    }
}
