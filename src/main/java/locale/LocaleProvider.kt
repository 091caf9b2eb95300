package locale

import android.os.Build
import java.util.Locale

/**
 * Gives the current locale list and parses language tags.
 */
interface LocaleProvider {
    val localeList: LocaleCollection

    fun parseLanguageTag(languageTag: String): Locale
}

/**
 * The locales of a [LocaleProvider], in the order of preference.
 */
class LocaleCollection(val localeList: List<LocaleWrapper>) {
    operator fun get(index: Int): LocaleWrapper = localeList[index]
}

/**
 * Picks the provider for this device: [LocaleList][android.os.LocaleList] from API 24, the
 * default locale before.
 */
object LocaleFactory {
    val localeProvider: LocaleProvider =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) LocaleListProvider() else DefaultLocaleProvider()
}

/** The IETF BCP 47 language tag of [locale]. */
fun languageTagOf(locale: Locale): String = locale.toLanguageTag()
