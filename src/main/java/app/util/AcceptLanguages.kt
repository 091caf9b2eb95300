package app.util

import android.os.LocaleList
import java.util.Locale

/**
 * The device's languages, in the user's order of preference.
 */
object AcceptLanguages {
    val instance: AcceptLanguages get() = this

    val deviceLocales: List<Locale>
        get() = LocaleList.getDefault().let { list -> (0 until list.size()).map { list[it] } }

    /**
     * An Accept-Language value: each language tag with a quality falling by 0.1 per place, from
     * 1.0 for the first down to 0.1, e.g. "en-GB,fr-FR;q=0.9".
     */
    fun buildAcceptLanguageHeader(): String = deviceLocales.mapIndexed { index, locale ->
        val quality = maxOf(10 - index, 1)
        if (index == 0) locale.toLanguageTag() else "${locale.toLanguageTag()};q=0.$quality"
    }.joinToString(",")
}
