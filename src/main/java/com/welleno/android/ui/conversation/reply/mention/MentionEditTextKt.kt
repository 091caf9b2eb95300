/*
 * Links a Spyglass MentionsEditText to the stored mention format "@[name](kind:id)".
 * setMentionText parses stored text with TextUrlUtils.mentionRegex and rebuilds mention spans,
 * reading group 1 as name, group 2 as kind and group 3 as id. serializeMentions writes the spans
 * back into that format. configureMentions sets the tokenizer, span colours and query receiver.
 */
package com.welleno.android.ui.conversation.reply.mention

import android.graphics.Color
import app.branding.BrandingColorizer
import app.util.TextUrlUtils
import com.linkedin.android.spyglass.ui.MentionsEditText
import com.welleno.android.core.data.model.remote.user.model.ConversationMention
import com.welleno.android.core.data.model.remote.user.model.Mention
import com.welleno.android.core.data.model.remote.user.model.RecipientItem
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver
import com.linkedin.android.spyglass.mentions.MentionSpan
import com.linkedin.android.spyglass.mentions.MentionSpanConfig

fun MentionsEditText.setMentionText(original: CharSequence) {
    val matchList = TextUrlUtils
            .mentionRegex
            .findAll(original, 0)

    // With no match, setText replaces the content; otherwise existing content is kept and the
    // parsed text is appended.
    if (matchList.none()) {
        setText(original)
    } else {
        // appendTokens returns the index just past the last match, so only the trailing text is
        // appended here; for "hi @[Ann](user:7) ok" it appends " ok".
        append(
                original
                        .subSequence(
                                appendTokens(matchList, original),
                                original.length)
                        .toString())
    }

    // Places the cursor at the end of the text.
    setSelection(this.text.length)
    requestFocus()
}

/**
 * The fold carries the index just past the previous match, starting at 0, and appends the plain
 * text before each match.
 */
private fun MentionsEditText.appendTokens(matchList: Sequence<MatchResult>, text: CharSequence) =
        matchList.fold(0) { precedingIndex, match ->
            this.append(text.subSequence(precedingIndex, match.range.first).toString())

            if (match.destructured.match.groupValues[2] == "user") {
                this.insertMentionWithoutToken(
                        RecipientItem(
                                match.destructured.match.groupValues[3],
                                match.destructured.match.groupValues[1]
                        )
                )
            } else if (match.destructured.match.groupValues[2] == "conversation") {
                // Initials are the name minus its first character, and the mention carries no
                // photo id.
                this.insertMentionWithoutToken(
                    ConversationMention(
                            id = match.destructured.match.groupValues[3],
                            displayName = match.destructured.match.groupValues[1],
                            initials = match.destructured.match.groupValues[1].drop(1),
                            profilePhotoId = ""
                    )
                )
            }

            // The next segment starts after this match, so a match whose kind is neither "user"
            // nor "conversation" is dropped from the text.
            match.range.last + 1
        }

fun MentionsEditText.configureMentions(
        brandingService: BrandingColorizer,
        queryTokenReceiver: QueryTokenReceiver) {

    // Only '@' is configured as an explicit mention character.
    this.setTokenizer(
            WordTokenizer(
                    WordTokenizerConfig
                            .Builder()
                            .setExplicitChars("@")
                            .setThreshold(2)
                            .build()))

    // Unselected mentions show surface-coloured text on a transparent background; a selected
    // mention gets a surface-coloured background.
    this.setMentionSpanConfig(
            MentionSpanConfig
                    .Builder()
                    .setMentionTextBackgroundColor(Color.TRANSPARENT)
                    .setMentionTextColor(brandingService.getSurfaceColor())
                    .setSelectedMentionTextBackgroundColor(brandingService.getSurfaceColor())
                    .build())

    this.setQueryTokenReceiver(queryTokenReceiver)
}

fun MentionsEditText.serializeMentions(): String {
    val spans: List<MentionSpan> = mentionsText.mentionSpans
    val beforeText: String = mentionsText.toString()
    // beforeText supplies only the length check; span start and end positions come from afterText.
    val afterText = mentionsText

    val stringBuilder = StringBuilder()
    var currentIndex = 0

    for (span: MentionSpan in spans) {
        val mentionSpan: Mention = span.mention as Mention
        val str: String = mentionSpan.getTextForDisplayMode(span.displayMode)
        // Drops the first character of the display text before it goes between the brackets.
        val trimmedStr: String = str.substring(1)
        // Any mention that is not a ConversationMention is tagged "user".
        val formatted: String = String.format("@[%s](%s:%s)",
                trimmedStr,
                if (mentionSpan is ConversationMention) "conversation" else "user",
                mentionSpan.id)
        // Copies the plain text between the end of the previous span and the start of this one.
        stringBuilder.append(afterText.subSequence(currentIndex, afterText.getSpanStart(span)))
        stringBuilder.append(formatted)
        currentIndex = afterText.getSpanEnd(span)
    }
    // Adds text after the last span; with no spans the whole text is copied, and empty text yields
    // an empty string.
    if (currentIndex < beforeText.length) {
        stringBuilder.append(afterText.subSequence(currentIndex, afterText.length))
    }

    return stringBuilder.toString()
}
