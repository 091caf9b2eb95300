package app.util

import android.text.SpannableStringBuilder

/**
 * The text helpers of TextUrlUtils.kt in the form some callers use: the receiver passed first.
 */
fun initials(text: String?): String = text.initials()

fun isNonEmptyRange(text: String, startIndex: Int, endIndex: Int): Boolean = text.isNonEmptyRange(startIndex, endIndex)

fun unwrapMentions(text: String): String = text.unwrapMentions()

fun colorizeMentions(text: String, color: Int): SpannableStringBuilder = text.colorizeMentions(color)
