/*
 * Builds the markdown text pieces, each tagged with an integer type, that SpanMapper places at
 * text offsets. Every token comes from a factory function here. List items get one leading tab per
 * nesting level, and links are split into an opener and a closer that go at a span's two ends.
 */
package markdown

/**
 * Represents a single token in a markdown string, decorating a region of text
 */
internal class MarkdownToken(
	val type: Int,
	val token: String
) {

	companion object Factory {
		fun bold(): MarkdownToken {
			return MarkdownToken(4, "**")
		}

		fun boldEmphasis(): MarkdownToken {
			return MarkdownToken(6, "**")
		}

		/**
		 * The indent level becomes leading tabs, so bulletItem(2) yields "\t\t- " and
		 * numberedItem(1, 3) yields "\t3. ".
		 */
		fun bulletItem(indent: Int): MarkdownToken {
			return MarkdownToken(
				2,
				indent(indent, "- ")
			)
		}

		fun numberedItem(indent: Int, number: Int): MarkdownToken {
			return MarkdownToken(
				2,
				indent(indent, "$number. ")
			)

		}

		/**
		 * With the default empty language the fence is just "```". The same fence serves as both
		 * opener and closer.
		 */
		fun codeFence(lang: String = ""): MarkdownToken {
			return MarkdownToken(
				1,
				"```$lang"
			)
		}

		/**
		 * Any level other than 1 or 2, including zero or negative values, falls through to "### ".
		 */
		fun heading(level: Int): MarkdownToken {
			val text = when (level) {
				1 -> "# "
				2 -> "## "
				else -> "### "
			}

			return MarkdownToken(
				2,
				text
			)
		}

		fun inlineCode(): MarkdownToken {
			return MarkdownToken(6, "`")
		}

		fun inlineCodeDelimiter(): MarkdownToken {
			return MarkdownToken(4, "`",)
		}

		fun italic(): MarkdownToken {
			return MarkdownToken(5, "_")
		}

		fun italicDelimiter(): MarkdownToken {
			return MarkdownToken(5, "_")
		}

		/**
		 * Yields only the closing part, so a url of "x" gives "](x)". It must pair with linkOpen's
		 * "[" at the span start.
		 */
		fun link(url: String): MarkdownToken {
			return MarkdownToken(
				2,
				"](${url})"
			)
		}

		fun linkOpen(): MarkdownToken {
			return MarkdownToken(7, "[")
		}

		fun mention(): MarkdownToken {
			return MarkdownToken(7, "@[")
		}

		fun quote(): MarkdownToken {
			return MarkdownToken(1, ">")
		}

		fun thematicBreak(): MarkdownToken {
			return MarkdownToken(1, "***")
		}

		private fun indent(level: Int, text: String): String {
			return "\t".repeat(level) + text
		}
	}
}
