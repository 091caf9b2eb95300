/*
 * Members forward to this package's top-level functions and values, mostly of the same name, with
 * the receiver turned into the first parameter. formatText and createSpannable forward under other
 * names. No member keeps state or alters what it gets back.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder

/**
 * The text and url helpers of TextUrlUtils.kt, called through the TextUrlUtils name with the
 * receiver passed first.
 */
object TextUrlUtils {
    /**
     * This is a getter rather than a stored value, so each read gives the package-level regex. The
     * app.util qualifier is needed because the bare name would mean this property and recurse.
     */
    val mentionRegex: Regex get() = app.util.mentionRegex

    val markupRegex: Regex get() = app.util.markupRegex

    /**
     * This is qualified like the regexes. An unqualified newMessageId() here would resolve to this
     * member and call itself.
     */
    fun newMessageId(): String = app.util.newMessageId()

    fun newAnonId(): String = app.util.newAnonId()

    /**
     * The query may be null and is passed on as the receiver. The nullable result comes back from
     * the extension unchanged.
     */
    fun queryParamValue(query: String?, queryParameter: String): String? = query.queryParamValue(queryParameter)

    fun isGroupId(id: String?): Boolean = id.isGroupId()

    fun isUserId(id: String?): Boolean = id.isUserId()

    fun isAliasId(id: String?): Boolean = id.isAliasId()

    fun isFileUri(uri: String?): Boolean = uri.isFileUri()

    fun isYoutubeUrl(url: String): Boolean = url.isYoutubeUrl()

    fun isVimeoUrl(url: String): Boolean = url.isVimeoUrl()

    fun isVimeoEventUrl(url: String): Boolean = url.isVimeoEventUrl()

    fun youtubeId(url: String): String = url.youtubeId()

    fun vimeoId(url: String): String = url.vimeoId()

    fun vimeoEventId(url: String): String = url.vimeoEventId()

    fun initials(text: String?): String = text.initials()

    fun joinNonEmpty(first: String?, other: String?): String = first.joinNonEmpty(other)

    fun joinDashedDigits(text: String): String? = text.joinDashedDigits()

    fun lastPathSegment(url: String): String = url.lastPathSegment()

    fun stripQuery(url: String?): String? = url.stripQuery()

    fun stripNonAlphanumeric(text: String): String = text.stripNonAlphanumeric()

    fun toIntent(text: String): Intent = text.toIntent()

    fun filenameFromHeader(header: String?): String? = header.filenameFromHeader()

    fun colorizeMentions(text: String, color: Int): SpannableStringBuilder = text.colorizeMentions(color)

    /**
     * Mention markup becomes plain "@Name" text.
     */
    fun formatText(text: String): String = text.unwrapMentions()

    /**
     * Mentions coloured and clickable, with the edited label appended when [showLabel] is set.
     */
    fun createSpannable(
        text: String,
        color: Int,
        context: Context,
        showLabel: Boolean,
        labelStyle: Int,
        onClick: ((String) -> Unit)?
    ): Spannable = text.buildMentionSpannable(color, context, showLabel, labelStyle, onClick)
}
