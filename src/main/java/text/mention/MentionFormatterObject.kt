package text.mention

import android.text.Spanned

/**
 * The helpers of MentionFormatter.kt, called through the MentionFormatter name with the receiver
 * passed first.
 */
object MentionFormatter {

    fun toMarkup(text: String): String = text.toMarkup()

    fun applyMentions(text: Spanned, mentionForeground: Int, mentionBackground: Int): Spanned =
        text.applyMentions(mentionForeground, mentionBackground)
}
