package extensions

import app.util.vimeoUrl
import app.util.youtubeUrl
import java.util.Locale
import java.util.UUID

fun String.buildYoutubeUrl(): String = youtubeUrl()

fun String.buildVimeoUrl(): String = vimeoUrl()

/**
 * A new random id.
 */
fun generateId(): String = UUID.randomUUID().toString()

/**
 * The name of the region with [regionCode], in this locale's language.
 */
fun Locale.getRegionDisplayName(regionCode: String): String = Locale("", regionCode).getDisplayCountry(this)
