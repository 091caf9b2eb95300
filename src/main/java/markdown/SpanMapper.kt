/*
 * Converts spans with start and end offsets into a map from offset to the ordered markdown tokens
 * to insert there. Block spans add one token at their start, and inline spans add an opener at the
 * start and a closer at the end. Openers and headings are appended to an offset's list, while
 * closers, quotes and list prefixes are prepended. Because of this, the final order at a shared
 * offset depends on the order of the input list.
 */
package markdown

import android.text.style.URLSpan
import com.welleno.android.core.data.model.remote.user.model.Mention
import com.welleno.android.ui.feed.altefen.editor.NumberedListSpan as NumberedItemSpan
import com.linkedin.android.spyglass.mentions.MentionSpan
import app.span.ColorSpan
import spans.BoldSpan
import spans.BulletListSpan
import markup.CodeBlockSpan
import spans.CustomSpan
import spans.HeadingSpan
import spans.ItalicSpan
import io.noties.markwon.core.spans.OrderedListItemSpan as NumberedListSpan
import io.noties.markwon.core.spans.BlockQuoteSpan as QuoteSpan

/**
 * Maps a list of [SpanWithPosition] instances to a list of [MarkdownToken] instances organized by position
 */
internal class SpanMapper {
	/**
	 * Spans are handled in list order, and any type not matched below adds nothing. Offsets with
	 * no tokens are absent from the result.
	 */
	fun <Span> toMarkdownTokens(
		spansWithPositions: List<SpanWithPosition<Span>>
	): Map<Int, List<MarkdownToken>> {
		val tokens = mutableMapOf<Int, List<MarkdownToken>>()
		for (spanWithPosition in spansWithPositions) {
			val span = spanWithPosition.value
			val spanStart = spanWithPosition.start
			val spanEnd = spanWithPosition.end

			when {
				span is HeadingSpan -> {
					tokens[spanStart] = tokens[spanStart].orEmpty() + MarkdownToken.heading(span.level)
				}

				span is QuoteSpan -> {
					// Prepending keeps ">" ahead of a heading at the same offset, whichever span
					// is processed first.
					tokens[spanStart] = listOf(MarkdownToken.quote()) + tokens[spanStart].orEmpty()
				}

				span is NumberedListSpan -> {
					// This counts the enclosing list spans that start strictly before this one and
					// end at or after it, so the span never counts itself. For example, an item at
					// 10..20 inside a list at 0..30 gets level 1, or "\t".
					val indentLevel = spansWithPositions
						.filter { it.value is NumberedListSpan || it.value is BulletListSpan }
						.filter { it.start < spanStart && it.end >= spanEnd }
						.size

					// The number is read only when the span is also a NumberedItemSpan. Otherwise
					// the item is numbered 1.
					val listItemNumber = if (span is NumberedItemSpan) {
						span.number
					} else {
						1
					}

					tokens[spanStart] = listOf(MarkdownToken.numberedItem(indentLevel, listItemNumber)) + tokens[spanStart].orEmpty()
				}

				span is BulletListSpan -> {
					val indentLevel = spansWithPositions
						.filter { it.value is NumberedListSpan || it.value is BulletListSpan }
						.filter { it.start < spanStart && it.end >= spanEnd }
						.size

					tokens[spanStart] = listOf(MarkdownToken.bulletItem(indentLevel)) + tokens[spanStart].orEmpty()
				}

				span is BoldSpan -> {
					tokens[spanStart] = tokens[spanStart].orEmpty() + MarkdownToken.bold()
					// Prepending closers nests them. With bold 0..5 listed before italic 2..5,
					// offset 5 ends up holding "_" then "**".
					tokens[spanEnd] = listOf(MarkdownToken.boldEmphasis()) + tokens[spanEnd].orEmpty()
				}

				span is ItalicSpan -> {
					tokens[spanStart] = tokens[spanStart].orEmpty() + MarkdownToken.italic()
					tokens[spanEnd] = listOf(MarkdownToken.italicDelimiter()) + tokens[spanEnd].orEmpty()
				}

				span is ColorSpan -> {
					tokens[spanStart] = tokens[spanStart].orEmpty() + MarkdownToken.inlineCode()
					tokens[spanEnd] = listOf(MarkdownToken.inlineCodeDelimiter()) + tokens[spanEnd].orEmpty()
				}

				span is URLSpan -> {
					tokens[spanStart] = tokens[spanStart].orEmpty() + MarkdownToken.linkOpen()
					tokens[spanEnd] = listOf(MarkdownToken.link(span.url)) + tokens[spanEnd].orEmpty()
				}

				span is MentionSpan -> {
					// The cast throws if the mention object is not a Mention.
					val user = span.mention as Mention
					// The mention's text starts with its own "@", so the opener's "[" follows it and
					// with the link closer this yields "@[name](user:<id>)".
					val link = String.format("%s:%s", "user", user.id)

					tokens[spanStart + 1] = tokens[spanStart + 1].orEmpty() + MarkdownToken.linkOpen()
					// For an id of 42 the closer is "](user:42)".
					tokens[spanEnd] = listOf(MarkdownToken.link(link)) + tokens[spanEnd].orEmpty()
				}

				span is CodeBlockSpan -> {
					tokens[spanStart] = tokens[spanStart].orEmpty() + MarkdownToken.codeFence()
					tokens[spanEnd] = listOf(MarkdownToken.codeFence()) + tokens[spanEnd].orEmpty()
				}

				span is CustomSpan -> {
					// Only a start token is added, so the break takes no closer.
					tokens[spanStart] = tokens[spanStart].orEmpty() + MarkdownToken.thematicBreak()
				}
			}
		}
		return tokens
	}
}
