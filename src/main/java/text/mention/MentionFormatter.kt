/*
 * Converts mentions between two text forms. applyMentions finds markupRegex matches in a Spanned,
 * replaces each with "@" plus its display text, and attaches a MentionSpan that carries the
 * recipient id and the name. toMarkup rewrites each mentionRegex match in a plain String as
 * §§(…)(…)(…)§§ from the match's three groups. The regexes come from TextUrlUtils, so the group
 * numbers used here depend on them.
 */
package text.mention

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import app.span.ColorSpan
import app.util.TextUrlUtils
import com.welleno.android.core.data.model.remote.user.model.RecipientItem
import mentions.MentionSpan
import mentions.MentionSpanConfig

fun Spanned.applyMentions(mentionForeground: Int, mentionBackground: Int): Spanned {
    val regex = TextUrlUtils.markupRegex
    var value = this
    // Matches are taken from the original text; with none, the receiver itself is returned
    // unchanged.
    val mentions = regex.findAll(this).toList()
    if (mentions.isNotEmpty()) {
        value = SpannableStringBuilder(this).also { string ->
            // Back to front, so the ranges of earlier matches stay valid while the text shrinks
            mentions.reversed().map { mention ->
                val range = mention.range
                // Group 1 is used as the shown name and group 3 as the recipient id; group 2 is
                // not read here.
                val mentionText = mention.groupValues[1]
                val recipientId = mention.groupValues[3]
                // ColorSpans are looked up on the original Spanned, which reverse order keeps
                // aligned with the builder; any overlap gives the mention a background, otherwise
                // it is transparent.
                val spans = getSpans(range.first, range.last, ColorSpan::class.java).isNotEmpty()
                string.setSpan(
                        MentionSpan(
                                recipientItem = RecipientItem(recipientId, mentionText),
                                spanConfig = MentionSpanConfig.Builder()
                                        .setBackgroundColor(if (spans) mentionBackground else Color.TRANSPARENT)
                                        .setSelectedBackgroundColor(if (spans) mentionBackground else Color.TRANSPARENT)
                                        .setTextColor(mentionForeground)
                                        .setSelectedTextColor(mentionForeground)
                                        .build()),
                        range.first,
                        range.last + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The inclusive range.last needs +1 as the exclusive end; e.g. a 20-char markup
                // for "Ann" becomes the 4-char "@Ann", shifting only text after it.
                string.replace(range.first, range.last + 1, "@$mentionText")
            }
        }
    }

    return value
}


fun String.toMarkup(): String {
    var value = this
    val regex = TextUrlUtils.mentionRegex
    val mentions = regex.findAll(this).toList()
    if (mentions.isNotEmpty()) {
        val builder = StringBuilder()
        var index = 0
        for (mention in mentions) {
            val range = mention.range
            // Copies the unmatched text between the previous match and this one.
            builder.append(substring(index, range.first))
            builder.append("§§")
            builder.append("(")
            // Newlines are stripped from the first group only, keeping it on one line inside its
            // parentheses.
            builder.append(mention.groupValues[1].replace("\n",""))
            builder.append(")")
            builder.append("(")
            builder.append(mention.groupValues[2])
            builder.append(")")
            builder.append("(")
            builder.append(mention.groupValues[3])
            builder.append(")")
            builder.append("§§")
            // Moves past the inclusive end so the next copy starts right after this match.
            index = range.last + 1
        }
        // Appends the text after the last match; e.g. a match at 3..7 in a 12-char string adds
        // characters 8 to 11.
        value = builder.append(substring(index)).toString()

    }
    return value
}
