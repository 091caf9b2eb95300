/*
 * String and Spannable helpers for chat text: ID creation and prefix checks, clamped substrings,
 * provider URL parsing and mention handling. The regexes are compiled once at file level and
 * shared by the parsing functions. Mentions stored as @[name](type:id) are either flattened to
 * @name or shown as colored spans. buildMentionSpannable chains mention coloring, an optional
 * trailing label and link spans, in that order.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.text.util.Linkify
import android.util.Patterns
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import java.util.UUID

/**
 * Goes through safeSubstring, so out-of-range indices are clamped instead of throwing.
 */
fun String.isNonEmptyRange(startIndex: Int, endIndex: Int) = safeSubstring(startIndex, endIndex).isNotEmpty()

fun String.isYoutubeUrl() = youtubeRegex.containsMatchIn(this)

fun String.isVimeoUrl() = vimeoRegex.containsMatchIn(this)

fun String.isVimeoEventUrl() = vimeoEventRegex.containsMatchIn(this)

fun newMessageId() = "m-${UUID.randomUUID()}"

fun newAnonId() = "a-${UUID.randomUUID()}"

@Suppress("unused")
fun newUuid() = "${UUID.randomUUID()}"

fun String?.nullIfEmpty() = if (this.isNullOrEmpty()) null else this

fun String.unwrapMentions() = mentionRegex.findAll(this).let { matches ->
    if (!matches.none()) {
        buildString {
            var start = 0
            matches.forEach { match ->
                append(this@unwrapMentions.substring(start, match.range.first))
                append("@")
                append(match.groupValues[1])
                start = match.range.last + 1
            }
            append(this@unwrapMentions.substring(start))
        }
    } else {
        this@unwrapMentions
    }
}

fun String.colorizeMentions(color: Int): SpannableStringBuilder {
    val ranges = mentionRegex.findAll(this)
    return if (ranges.none()) SpannableStringBuilder(this) else {
        SpannableStringBuilder().apply {
            var start = 0
            ranges.forEach { match ->
                append(this@colorizeMentions.substring(start, match.range.first))
                val spanStart = length
                append("@").append(match.groupValues[1])
                setSpan(ForegroundColorSpan(color), spanStart, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = match.range.last + 1
            }
            append(this@colorizeMentions.substring(start))
        }
    }
}

fun String?.isIntegrationId() = this?.startsWith(IdPrefix.Integration.prefix) == true

fun String?.isAliasId() = this?.startsWith(IdPrefix.Alias.prefix) == true

fun String?.isGroupId() = this?.startsWith(IdPrefix.Group.prefix) == true

fun String?.isUserId() = this?.startsWith(IdPrefix.User.prefix) == true

fun String?.isMessageId() = this?.startsWith(IdPrefix.Message.prefix) == true

fun String?.isNilUuid() = "u-00000000-0000-0000-0000-000000000000" == this

fun String?.isFileUri() = this?.startsWith("file://") == true

/**
 * An out-of-range start becomes 0 and an out-of-range end becomes the length, and a start past the
 * end gives "". For example, "hello".safeSubstring(-2, 10) is "hello" and (4, 2) is "".
 */
fun String.safeSubstring(startIndex: Int, endIndex: Int) =
    (if (startIndex < 0 || startIndex > this.length) 0 else startIndex).let { start ->
        val end = if (endIndex > this.length || endIndex < 0) this.length else endIndex
        if (start > end) "" else this.substring(start, end)
    }

fun String.stripNonAlphanumeric() = this.filter { it.isLetterOrDigit() }

/**
 * Each letter is shifted by its offset from 'A' onto base 0x1F1E6, so in "us" the 'U' (0x55) gives
 * 0x1F1FA. Input that is not two characters long, or that holds a non-letter, comes back
 * unchanged.
 */
fun String.countryCodeToEmoji() = if (this.length != 2) this
else uppercase().let { upper ->
    val firstChar = upper.codePointAt(0) - 0x41 + 0x1F1E6
    val secondChar = upper.codePointAt(1) - 0x41 + 0x1F1E6
    if (!upper[0].isLetter() || !upper[1].isLetter()) this else
        String(Character.toChars(firstChar)) + String(Character.toChars(secondChar))
}

/**
 * Splits on runs of whitespace, drops empty pieces through firstOrNull and keeps the uppercased
 * first letters of the first two words, so "ann  lee smith" gives "AL".
 */
fun String?.initials(): String {
    if (this == null) return ""
    return this.split("[\n\r\\s]+".toPattern())
        .mapNotNull { it.firstOrNull() }
        .foldIndexed("") { ord, acc, capLetter -> if (ord <= 1) acc + capLetter.uppercaseChar() else acc }
}

/**
 * Extracts web urls found in the string
 * @return A [List] of String urls
 */
fun String.extractUrls(): List<String> {
    val containedUrls: MutableList<String> = ArrayList()
    val matcher = Patterns.WEB_URL.matcher(this)
    while (matcher.find()) {
        containedUrls.add(matcher.group())
    }
    return containedUrls.toList()
}

/**
 * Converts string into a mobile device [Intent]
 */
fun String.toIntent(): Intent = if (startsWith("intent:")) Intent.parseUri(this, Intent.URI_INTENT_SCHEME)
else Intent(Intent.ACTION_VIEW, this.toUri())

/**
 * Adds ", " only when both sides are non-empty: ("a", "b") gives "a, b", (null, "b") gives "b" and
 * ("", null) gives "".
 */
fun String?.joinNonEmpty(other: String?): String {
    val us = this?.takeIf { it.isNotEmpty() }
    return when {
        us == null -> other ?: ""
        other.isNullOrEmpty() -> us
        else -> "$us, $other"
    }
}

/**
 * Group 1 is the numeric id with an optional /word suffix, so "vimeo.com/channels/staff/123" gives
 * "123". With no match the result is "".
 */
fun String.vimeoId() = vimeoRegex.find(this)?.groupValues?.getOrNull(1) ?: ""

fun String.vimeoEventId() = vimeoEventRegex.find(this)?.groupValues?.getOrNull(1) ?: ""

fun String.vimeoUrl() = "https://www.vimeo.com/$this"

fun String.youtubeId() = youtubeRegex.find(this)?.groupValues?.getOrNull(1) ?: ""

fun String.youtubeUrl() = "https://www.youtube.com/watch?v=$this"

// First line of the text, if any
fun String?.joinSplitParts() = this?.lines()?.firstOrNull()

/**
 * Joins dash-separated 3-digit numeric parts.
 * Example: "123-456" becomes "123456".
 */
fun String.joinDashedDigits() = dashedDigitsRegex.find(this)?.let { matchResult ->
    val groups = matchResult.groups
    // groups holds the whole match plus the two digit groups. The regex is not anchored, so
    // "1234-5678" matches "234-567" and gives "234567".
    if (groups.size == 3) (groups[1]?.value + groups[2]?.value) else null
}

/**
 * Keeps the text after the last slash. A trailing slash means no match, so the whole string is
 * returned.
 */
fun String.lastPathSegment() = lastSegmentRegex.find(this)?.groupValues?.getOrNull(0) ?: this

/**
 * A "?" is put in front so that a bare query such as "a=1&b=2" also matches its first key;
 * "a=1&b=2".queryParamValue("b") gives "2".
 */
fun String?.queryParamValue(queryParameter: String) = "[?#&]${queryParameter}=([^&]+)*".toRegex()
    .find("?${this}")?.groups?.get(1)?.value.let { if (it == "null") null else it }

fun String?.stripQuery() = """([^\?]+)""".toRegex().find(this.toString())?.groups?.get(1)?.value

private val filenameRegex = """filename[^;\n]*=(UTF-\d['"]*)?((['"]).*?[.]${'$'}\2|[^;\n]*)?""".toRegex()
private val quotedStringRegex = "^(\\\\\"|\"|)(.{1,})(\\1)$".toRegex()

// regexes for various providers
private val youtubeRegex = "^(?:http|https)?(?:://)?(?:www[.])?(?:youtu(?:[.]be|be[.]com)/(?:v/|embed/|watch.*[?&]v=|))([^#&?]+)".toRegex()
private val vimeoRegex = "^(?:http|https)?(?:://)?(?:www[.])?vimeo.com/(?:channels/(?:\\w+/)?|groups/(?:[^/]*)/videos/|)(\\d+(?:/\\w+)?)(?:|/\\?)".toRegex()
private val vimeoEventRegex = "^(?:http|https)?(?:://)?(?:www[.])?vimeo.com/event/(.*)".toRegex()
private val dashedDigitsRegex = """([0-9]{3})-([0-9]{3})""".toRegex()
private val lastSegmentRegex = """([^/]+$)""".toRegex()
/**
 * Group 1 is the bracketed display name, and groups 2 and 3 are the parts on either side of the
 * colon. DOT_MATCHES_ALL lets them span line breaks.
 */
val mentionRegex = """@\[(.*?)]\((.*?):(.*?)\)""".toRegex(RegexOption.DOT_MATCHES_ALL)

/**
 * Takes the value after filename or filename*, skipping any UTF-n prefix. quotedStringRegex then
 * strips a matching pair of surrounding quotes, so both filename*=UTF-8''a.pdf and
 * filename="a.pdf" give "a.pdf".
 */
internal fun String?.filenameFromHeader() = filenameRegex.find(this.orEmpty())
    ?.groupValues?.getOrNull(2)?.let { quotedStringRegex.find(it)?.groupValues?.getOrNull(2) }

val markupRegex = """§§\((.*?)\)\((.*?)\)\((.*?)\)§§""".toRegex(RegexOption.MULTILINE)

/**
 * When showLabel is true, appends a space and the themeSecond string and gives both the primary
 * color and labelStyle. The builder is returned either way, which allows chaining.
 */
fun SpannableStringBuilder.appendLabel(context: Context, showLabel: Boolean, labelStyle: Int) = apply {
    when (showLabel) {
        true -> {
            val startPos = this.length
            this.append(" ").append(context.getString(ThemeIds.themeSecond))
            this.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, DefaultColor.primary)),
                startPos, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            this.setSpan(TextAppearanceSpan(context, labelStyle), startPos, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        false -> Unit
    }
}

internal fun String.buildMentionSpannable(
    color: Int,
    context: Context,
    showLabel: Boolean,
    labelStyle: Int,
    onClick: ((String) -> Unit)?
): Spannable = colorizeMentions(color).appendLabel(context, showLabel, labelStyle).applyLinkHandler(onClick)

/**
 * Turns web urls into link spans. With onClick, a tapped link goes to onClick instead of being
 * opened.
 */
fun Spannable.applyLinkHandler(onClick: ((String) -> Unit)? = null): Spannable = apply {
    // Linkify runs first so that replaceUrlSpans has URL spans to swap when onClick is given.
    Linkify.addLinks(this, Linkify.WEB_URLS)
    onClick?.let { replaceUrlSpans(UrlClickHandler(it)) }
}
